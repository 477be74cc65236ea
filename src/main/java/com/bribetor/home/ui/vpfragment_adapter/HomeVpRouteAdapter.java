/*
 * Shows route items in a RecyclerView, one row per entry of the supplied list, using the
 * home_vp_route_fragment_item layout. Each row gets a Glide-loaded title image, the name, up to
 * three tag views, a struck-through market price with a 元 suffix, and the current price. The list
 * is held by reference and read on every bind and count, so the caller owns it and must notify the
 * adapter after changing it. setOnItemClickListener must be called before rows are created,
 * because onCreateViewHolder attaches a click handler only when a listener is already present.
 */
package com.bribetor.home.ui.vpfragment_adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.home.R;
import com.bribetor.home.model.HomeVpLine;
import com.bribetor.home.utils.JsonUtil;

import java.util.List;

public class HomeVpRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HomeVpLine.DatasBean> list;

    public HomeVpRouteAdapter(Context context, List<HomeVpLine.DatasBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's own context rather than the parent's, and not attached to
        // the parent because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_vp_route_fragment_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is checked once per holder here, so a listener set after holders exist is
        // never wired to those rows.
        if (mClickListener!=null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported position follows
                    // the row's current place rather than the position it was first bound at.
                    mClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The image address is a fixed host prefix joined with whatever JsonUtil.getImageUrl
        // returns for the item's title image.
        Glide.with(holder.itemView.getContext())
                .load("http://images.example/"+JsonUtil.getImageUrl(list.get(position).getTitle_image()))
                .into(((ViewHolder) holder).image);
        ((ViewHolder) holder).name.setText(list.get(position).getName());
        // The tag string is split on "@" and drives how many of the three tag views stay visible.
        String tags = list.get(position).getTags();
        // tags look like "a@b@c@": drop the trailing separator before splitting
        String substring = tags.endsWith("@") ? tags.substring(0, tags.length() - 1) : tags;
        // Example: "a@b@c@" becomes "a@b@c" and splits to three tags. Any parts after the third
        // are not shown. A route without tags ("") has none to split.
        String[] split = substring.isEmpty() ? new String[0] : substring.split("@");
        // recycled views may have had tag views hidden by an earlier item
        ((ViewHolder) holder).biaoqian1.setVisibility(View.VISIBLE);
        ((ViewHolder) holder).biaoqian2.setVisibility(View.VISIBLE);
        ((ViewHolder) holder).biaoqian3.setVisibility(View.VISIBLE);
        // One tag hides views two and three, two tags hide view three, and three or more fill all
        // three. Anything else, such as a tags value of just "@" that trims to "" and yields no
        // parts, hides all three.
        if (split.length!=0 && split.length==1){
            ((ViewHolder) holder).biaoqian1.setText(split[0]);
            ((ViewHolder) holder).biaoqian2.setVisibility(View.GONE);
            ((ViewHolder) holder).biaoqian3.setVisibility(View.GONE);

        }else if (split.length!=0 && split.length==2){
            ((ViewHolder) holder).biaoqian1.setText(split[0]);
            ((ViewHolder) holder).biaoqian2.setText(split[1]);
            ((ViewHolder) holder).biaoqian3.setVisibility(View.GONE);
        }else if (split.length!=0 && split.length>=3){
            ((ViewHolder) holder).biaoqian1.setText(split[0]);
            ((ViewHolder) holder).biaoqian2.setText(split[1]);
            ((ViewHolder) holder).biaoqian3.setText(split[2]);
        }else{
            ((ViewHolder) holder).biaoqian1.setVisibility(View.GONE);
            ((ViewHolder) holder).biaoqian2.setVisibility(View.GONE);
            ((ViewHolder) holder).biaoqian3.setVisibility(View.GONE);
        }
        ((ViewHolder) holder).yuanjia.setText(list.get(position).getMarket_price()+"元");
        ((ViewHolder) holder).xianjia.setText(list.get(position).getPrice()+"");
        ((ViewHolder) holder).yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Reads the live list size, so the row count changes as soon as the caller's list does.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView yuanjia;
        private final TextView xianjia;
        private final ImageView image;
        private final TextView name;
        private final TextView biaoqian1;
        private final TextView biaoqian2;
        private final TextView biaoqian3;

        public ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name);
            biaoqian1 = v.findViewById(R.id.biaoqian1);
            biaoqian2 = v.findViewById(R.id.biaoqian2);
            biaoqian3 = v.findViewById(R.id.biaoqian3);
            yuanjia = v.findViewById(R.id.yuanjia);
            xianjia = v.findViewById(R.id.xianjia);

        }
    }

    /**
     * Stays null until setOnItemClickListener is called. It is only read when holders are created.
     */
    private HomeVpRouteAdapter.OnItemClickListener mClickListener;

    public void setOnItemClickListener(HomeVpRouteAdapter.OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Receives the clicked row view and its layout position at the moment of the click.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
