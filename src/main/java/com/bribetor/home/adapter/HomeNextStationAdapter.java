/*
 * Shows one image per city, taking each URL from HomeNextStationUtils.getImageUrl by the city's
 * id, and reports taps to the listener given at construction as an adapter position. The list is
 * held by reference, so its size at bind time decides what is shown.
 */
package com.bribetor.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.model.ModelCityInfo;
import com.bribetor.home.R;
import com.bribetor.home.utils.HomeNextStationUtils;

import java.util.ArrayList;

public class HomeNextStationAdapter extends RecyclerView.Adapter<HomeNextStationAdapter.VH> {
    private ArrayList<ModelCityInfo.CityBean> mData;
    private OnItemClickListener mListener;

    public HomeNextStationAdapter(ArrayList<ModelCityInfo.CityBean> mData, OnItemClickListener listener) {
        this.mData = mData;
        this.mListener = listener;
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_next_station, parent, false);
        return new VH(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {

        holder.setIcon(HomeNextStationUtils.getImageUrl(mData.get(position).getCityId()));
        // Reads getAdapterPosition when the click happens rather than using the bound position, so
        // moves or removals since binding are reflected; it returns NO_POSITION (-1) while the
        // item is being removed. The listener is called with no null check, so one must be
        // supplied.
        holder.itemView.setOnClickListener((v) -> mListener.onItemClick(holder.getAdapterPosition()));

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class VH extends RecyclerView.ViewHolder {
        /**
         * Holds the same view passed to super, kept for the Glide call in setIcon.
         */
        private View itemView;
        private ImageView icon;

        VH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The ImageView is looked up once per holder and reused on every rebind.
            icon = itemView.findViewById(R.id.image);
        }

        public void setIcon(String img) {
            // Glide is scoped to the item view, so the request is tied to that view's lifecycle.
            Glide.with(itemView).load(img).into(icon);
        }


    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
