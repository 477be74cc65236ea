/*
 * Renders city cards, each a quarter of the screen wide, from a list of city beans.
 * onCreateViewHolder sizes the card, and VH sizes a square icon from the same screen width.
 * onBindViewHolder fills in the title, a multi-line summary and a Glide image whose URL comes from
 * DestNextStationUtils for the city id. Taps go to the listener passed to the constructor, along
 * with the holder's position at the moment of the click.
 */
package com.bribetor.dest.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.model.ModelCityInfo;
import com.bribetor.dest.R;
import com.bribetor.dest.utils.DestNextStationUtils;

import java.util.ArrayList;

public class DestNextStationAdapter extends RecyclerView.Adapter<DestNextStationAdapter.VH> {
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear only after
     * the adapter is notified.
     */
    private ArrayList<ModelCityInfo.CityBean> mData;
    private OnItemClickListener mListener;

    public DestNextStationAdapter(ArrayList<ModelCityInfo.CityBean> data, OnItemClickListener listener) {
        mData = data;
        mListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root view layout params from
        // that parent, so getLayoutParams below returns an object whose width can be set.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dest_item_next_station, parent, false);
        // A quarter of the screen width in pixels, so four cards fill one screen width; on a
        // 1080px display each card is 270px wide.
        int width = view.getResources().getDisplayMetrics().widthPixels / 4;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ModelCityInfo.CityBean bean = mData.get(position);
        holder.setTitle(bean.getTitle());
        // The subtitle must be non-null; it is trimmed and each remaining space becomes a line
        // break, so " Old Town " shows as "Old" above "Town".
        holder.setSummary(bean.getSubTitle().trim().replace(" ", "\n"));
        holder.setIcon(DestNextStationUtils.getImageUrl(bean.getCityId()));
        // The position is read when the tap happens, not when the row is bound, so it stays
        // correct after items above are inserted or removed; it can be NO_POSITION (-1) while a
        // removal is still pending.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private ImageView icon;   // 图片
        private TextView title;   // 标题
        private TextView summary; // 简介
        private View itemView;   //点击事件需要

        VH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(R.id.image);
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            // Uses the same quarter-screen width for both sides so the icon is square, e.g.
            // 270x270px on a 1080px-wide screen.
            int width = itemView.getResources().getDisplayMetrics().widthPixels / 4;
            lp.width = width;
            lp.height = width;
            icon.setLayoutParams(lp);
            title = itemView.findViewById(R.id.tv_city);
            summary = itemView.findViewById(R.id.tv_jieshao);
        }

        public void setTitle(String title) {
            this.title.setText(title);
        }

        public void setSummary(String summary) {
            this.summary.setText(summary);
        }

        public void setIcon(String uri) {
            Glide.with(this.itemView).load(uri).into(this.icon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
