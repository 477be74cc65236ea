/*
 * Renders video cards from a shared list, one data-bound layout per card. Each image is loaded
 * from a fixed portal base plus the entry's image path. Card taps go to an optional
 * OnClickItemListener that is read at tap time, so it can be set before or after binding.
 */
package com.bribetor.home.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bribetor.home.R;
import com.bribetor.home.databinding.HomeVisionItemBinding;
import com.bribetor.home.model.CityNotesTagsBean;

import java.util.List;

/**
 * Shows up to six cards, taken from the second through seventh entries of the video list.
 */
public class HomeVisionAdapter extends RecyclerView.Adapter<HomeVisionAdapter.VH<HomeVisionItemBinding>> {
    /**
     * Stored as passed, so changes to this list show up in the count and at the next bind.
     */
    private List<CityNotesTagsBean.ContentBean.VideoListBean> mData;
    private Context context;
    private OnClickItemListener onClickItemListener;

    public HomeVisionAdapter(Context context, List<CityNotesTagsBean.ContentBean.VideoListBean> mData) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public VH<HomeVisionItemBinding> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        HomeVisionItemBinding homeVisionItemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext())
                , R.layout.home_vision_item
                , viewGroup
                , false);
        return new VH<HomeVisionItemBinding>(homeVisionItemBinding);
    }

    /**
     * Card n shows mData.get(n + 1).
     */
    @Override
    public void onBindViewHolder(@NonNull VH<HomeVisionItemBinding> vh, int position) {
        //从数据的第二项开始显示
        Glide.with(vh.itemView).load("http://portal.example/webappService/gs" +mData.get(position+1).getImgUrl()).into(vh.binding.visionItemImg);
        vh.binding.visionItemTitle.setText(mData.get(position + 1).getTitle());
        // A null summary leaves the text view as it is.
        if (mData.get(position + 1).getSummary() != null) {
            vh.binding.visionItemText.setText(mData.get(position + 1).getSummary());
        }
        // Only the fragmentImg view reacts to taps. The listener receives the whole list and the
        // card position, not the data index, so the tapped entry is mData.get(position + 1).
        vh.binding.fragmentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemListener != null){
                    onClickItemListener.onClick(mData,position);
                }
            }
        });

    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public int getItemCount() {
        // Six cards, fewer when the list has fewer videos after the first.
        return Math.min(6, mData.size() - 1);
    }

    /**
     * Generic holder that keeps the binding, so onBindViewHolder reaches the layout's views
     * through it.
     */
    class VH<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        T binding;

        VH(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClickItemListener{
        void onClick(List<CityNotesTagsBean.ContentBean.VideoListBean> mData, int position);
    }
}
