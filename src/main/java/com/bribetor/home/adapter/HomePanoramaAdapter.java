/*
 * Shows panorama entries as rounded images and opens a web page for a tapped entry. Each bind
 * loads the title image from a fixed server prefix and sets a click handler on the image itself.
 * The page address is built from the entry's resource path and score and opened with the context
 * given to the constructor.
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
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.databinding.HomePanoramaItemBinding;
import com.bribetor.home.model.HomePanorama;

import java.util.List;

public class HomePanoramaAdapter extends RecyclerView.Adapter<HomePanoramaAdapter.VH<HomePanoramaItemBinding>> {

    /**
     * Held by reference; positions index straight into it on bind and again at click time.
     */
    private List<HomePanorama.DataBean> mData;

    private OnItemClickListener itemClickListener;

    private Context context;

    public HomePanoramaAdapter(Context context, List<HomePanorama.DataBean> data) {
        this.mData = data;
        this.context = context;
    }


    @NonNull
    @Override
    public VH<HomePanoramaItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomePanoramaItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.home_panorama_item, parent, false);
        return new VH<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH<HomePanoramaItemBinding> holder, int position) {
        // The title image path is appended to the server prefix with no separator added.
        Glide.with(holder.itemView).load("http://203.0.113.10:8090/wtcp-mfs" + mData.get(position).getTitleImage())
                .into(holder.binding.roundImageview);
        // Only the image is clickable; taps elsewhere on the row do nothing.
        holder.binding.roundImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score becomes a bare query string with no key; a resource path "a/page.html"
                // with score 4 gives "a/page.html?4". The list is read again at click time, not at
                // bind time.
                String url = mData.get(position).getResPath() + "?" + mData.get(position).getScore();
                BaseWebActivity.browser(context, url);
            }

        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }




    /**
     * Generic holder that keeps the inflated binding so bound views are reached by field rather
     * than findViewById.
     */
    class VH<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

        T binding;

        VH(T dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String url);
    }
}
