/*
 * Splits one flat icon list into pages of itemSize icons and shows each page as a row with a
 * nested five-column grid driven by HomeIconAdapter. getItemCount derives the page count by
 * ceiling division, and onBindViewHolder cuts the matching subList slice. Both rely on itemSize
 * and the list's length staying unchanged between counting and binding.
 */
package com.bribetor.home.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetor.home.R;
import com.bribetor.home.databinding.HomeItemIconListBinding;
import com.bribetor.home.model.HomeIcon;

import java.util.List;

public class HomeIconListItemAdapter extends RecyclerView.Adapter<HomeIconListItemAdapter.HomeIconListViewHolder> {

    private List<HomeIcon> mData;

    private Context context;

    private int itemSize =10;

    /**
     * itemSize must be greater than zero for the paging arithmetic in getItemCount and
     * onBindViewHolder.
     */
    public HomeIconListItemAdapter(List<HomeIcon> mData, Context context, int itemSize) {
        this.mData = mData;
        this.itemSize = itemSize;
    }

    @NonNull
    @Override
    public HomeIconListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeItemIconListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.home_item_icon_list, parent, false);
        return new HomeIconListViewHolder(binding.getRoot()).setBinding(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeIconListViewHolder holder, int position) {

        // Each bind sets a fresh five-column grid, so a page of 10 icons fills two rows of five.
        holder.getBinding().iconItemListRecycler.setLayoutManager(new GridLayoutManager(context,5));
        // The slice end is capped at the list size; with 13 icons and itemSize 10, page 0 gets
        // subList(0, 10) and page 1, since 13 is not greater than 20, gets subList(10, 13), three
        // icons.
        holder.getBinding().iconItemListRecycler.setAdapter(new HomeIconAdapter(mData.subList(itemSize*position,(mData.size()>(position*itemSize)+itemSize) ? position*itemSize+itemSize : mData.size())));
    }


    /**
     *
     * 分页处理方式  ： 长度 mData.size()= 13  每页长度为 10 分配两页
     *              准备第一组下标 ：0-9 10条数据  13/10 ： 向上取整 也知道，有两组。
     *
     * */
    @Override
    public int getItemCount() {
        // An empty list returns 0 directly, and the cast to double keeps the division fractional
        // so Math.ceil can round a partial page up.
        return mData.size()==0?0:(int)(Math.ceil(mData.size()/(double)itemSize));
    }


    /**
     * Keeps the page's generated binding so its nested RecyclerView can be reached on bind.
     */
    class HomeIconListViewHolder extends RecyclerView.ViewHolder {

        HomeItemIconListBinding itembinding;

        HomeIconListViewHolder(View itemView) {
            super(itemView);
        }

        HomeIconListViewHolder setBinding(HomeItemIconListBinding binding) {
            this.itembinding = binding;
            return this;
        }

        HomeItemIconListBinding getBinding(){
            return itembinding;
        }
    }

    private HomeIconAdapter.OnItemClickListener listener;

    public void setListener(HomeIconAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HomeItemIconListBinding dataBinding, int position);

        void onLongItemClick(HomeItemIconListBinding dataBinding, int position);
    }
}
