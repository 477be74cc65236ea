/*
 * Shows a grid of city icons with titles. When collapsed, only the first spanCount items show,
 * which fills one row of a grid with that span; when expanded, all items show. setExtend switches
 * between the two modes and rebinds. An optional listener receives the clicked item and its bound
 * position.
 */
package com.bribetor.dest.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.dest.R;
import com.bribetor.dest.model.DestCityIcon;

import java.util.List;

public class DestIconsAdapter extends RecyclerView.Adapter<DestIconsAdapter.ViewHolder> {
    Context context;
    private List<DestCityIcon.CodeBean> list;
    /**
     * Unboxed in getItemCount, so it must not be null.
     */
    private Boolean isExtend;
    /**
     * Number of items shown while collapsed.
     */
    private int spanCount;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(DestCityIcon.CodeBean dataBean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public DestIconsAdapter(List<DestCityIcon.CodeBean> list, Context context, int spanCount, Boolean isExtend) {
        this.list = list;
        this.context = context;
        this.spanCount = spanCount;
        this.isExtend = isExtend;
    }

    /**
     * notifyDataSetChanged makes the RecyclerView ask getItemCount again, so the row count changes
     * right away.
     */
    public void setExtend(Boolean isExtend) {
        this.isExtend = isExtend;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DestIconsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the root's layout_* attributes from the XML are not applied.
        View view = View.inflate(context, R.layout.dest_icons_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DestIconsAdapter.ViewHolder holder, int position) {
        final DestCityIcon.CodeBean dataBean = list.get(position);
        // Items that StringUtils.isObjectEmpty reports as empty are not bound and keep a recycled
        // row's old content.
        if (!StringUtils.isObjectEmpty(dataBean)) {
            holder.ic_name.setText(dataBean.getTitle());
            Glide.with(context).load("http://travel-portal.example/webappService/gs" + dataBean.getIcon()).into(holder.ic_photo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the position captured at bind time.
                        onItemClickListener.onClick(dataBean, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (!isExtend) {
            // Collapsed count is the smaller of the two: 10 icons with spanCount 5 show 5, and 3
            // icons show 3.
            return Math.min(list.size(), spanCount);
        } else {
            return list.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ic_name;
        public ImageView ic_photo;

        public ViewHolder(@NonNull View view) {
            super(view);
            ic_name = view.findViewById(R.id.ic_name);
            ic_photo = view.findViewById(R.id.ic_photo);
        }
    }
}
