/*
 * Lists up to six place entries, each showing a title, an address, a distance from a reference
 * point and a title image. The constructor stores the items with the reference latitude and
 * longitude. onBindViewHolder passes that point, together with each item's coordinate strings, to
 * DestGeoUtils.getDistance and puts the returned text in tv_juli. Each image path is appended to a
 * fixed server prefix before Glide loads it. setOnItemClickListener must be called before any row
 * is tapped, because the click handler calls the listener without a null check.
 */
package com.bribetor.dest.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.dest.R;
import com.bribetor.dest.model.PlayTwoBean;
import com.bribetor.dest.utils.DestGeoUtils;

import java.util.List;

public class PlayTwoAdapter extends RecyclerView.Adapter<PlayTwoAdapter.VH> {
    List<PlayTwoBean.DataBean> list;
    Context context;
    /**
     * The fields are declared lon first, but the constructor takes lat then lon and assigns each
     * by name.
     */
    Double lon;
    Double lat;

    public PlayTwoAdapter(List<PlayTwoBean.DataBean> list, Context context, Double lat, Double lon) {
        this.list = list;
        this.lat = lat;
        this.lon = lon;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dest_fragment_play2_item, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        holder.tv_name.setText(list.get(position).get_source().getTitle());
        holder.tv_address.setText(list.get(position).get_source().getAddress());

        String latitude = list.get(position).get_source().getLatitude();
        String longitude = list.get(position).get_source().getLongitude();
        // Distance runs from the reference point given to the constructor to this item's position;
        // the coordinates stay strings and the util's text is shown unchanged.
        String distance = DestGeoUtils.getDistance(lat, lon, latitude, longitude);
        holder.tv_juli.setText(distance);

        // The title image value is appended to the prefix with no separator, so it has to begin
        // with its own slash.
        Glide.with(context).load("http://203.0.113.10:8090/wtcp-mfs" + list.get(position).get_source().getTitleImage()).into(holder.image1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bind-time position held in the final parameter, not
                // getAdapterPosition(); with no listener set, a tap throws here.
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = list.size();
        // Caps the row count at six: 8 items show 6, 5 items show 5, and an empty list shows none.
        return size > 6 ? 6 : size;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    class VH extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_address;
        private TextView tv_juli;
        private ImageView image1;

        public VH(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_juli = itemView.findViewById(R.id.tv_juli);
            image1 = itemView.findViewById(R.id.image1);
        }
    }
}
