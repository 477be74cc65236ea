/*
 * Lays out recommendation cards from HomeRecommendFragment view models, with position 0 drawn as a
 * large featured card and every other position as a smaller tile. Image heights are derived from
 * the screen width given by HomeDisplayUtils, so cards scale with the display. A click handler is
 * attached at bind time only when a listener is set, and it reports the position and target URL.
 */
package com.bribetor.home.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bribetor.home.R;
import com.bribetor.home.databinding.HomeItemRecommendBinding;
import com.bribetor.home.ui.HomeRecommendFragment;
import com.bribetor.home.utils.HomeDisplayUtils;

import java.util.ArrayList;

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.VH<HomeItemRecommendBinding>> {

    private ArrayList<HomeRecommendFragment.ViewModel> mData;

    private OnItemClickListener itemClickListener;

    public HomeRecommendAdapter(ArrayList<HomeRecommendFragment.ViewModel> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public HomeRecommendAdapter.VH<HomeItemRecommendBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeItemRecommendBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.home_item_recommend, parent, false);
        return new VH<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRecommendAdapter.VH<HomeItemRecommendBinding> holder, final int position) {

        final HomeRecommendFragment.ViewModel data = mData.get(position);

        // The display size is read on every bind; only its width, size.x, is used below.
        Point size = HomeDisplayUtils.getDisplaySize(holder.itemView.getContext());
        Glide.with(holder.itemView).load(data.getImageUrl()).into(holder.binding.imageView);
        // The first item is the large featured card; the rest are regular tiles
        if(position==0){
            holder.binding.floatTitleView.setText(data.getFloatTitle());
            holder.binding.floatImageView.setVisibility(View.GONE);
            holder.binding.nameView.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = holder.binding.imageView.getLayoutParams();
            // Integer division runs left to right, so a width of 1080 gives 1080/3 = 360, then
            // 720, then 3600, then 3600/8 = 450 pixels.
            lp.height = size.x / 3 * 2 * 5 / 8;
            holder.binding.imageView.setLayoutParams(lp);
        }else{
            // Holders are recycled, so the featured title is cleared; without this a tile reusing
            // the first card's holder would keep its floating title.
            holder.binding.floatTitleView.setText("");
            holder.binding.floatImageView.setVisibility(data.isHasFloatImage() ? View.VISIBLE : View.GONE);
            holder.binding.nameView.setVisibility(View.VISIBLE);
            holder.binding.nameView.setText(data.getName());
            ViewGroup.LayoutParams lp = holder.binding.imageView.getLayoutParams();
            // With a width of 1080 this gives 360, then 1800, then 1800/7 = 257 pixels, after
            // integer truncation.
            lp.height = size.x / 3 * 5 / 7;
            holder.binding.imageView.setLayoutParams(lp);
        }

        // The listener is checked at bind time, so one set later applies only to rows bound
        // afterwards; a recycled row keeps any handler set on an earlier bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both position and data are captured at bind time, so the URL reported is the
                    // one for the entry bound to this row.
                    itemClickListener.onItemClick(position, data.getTarUrl());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
    }


    /**
     * Generic holder keeping the inflated binding so onBindViewHolder reaches the card's views by
     * field.
     */
    class VH<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

        T binding;

        VH(T dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String url);
    }
}
