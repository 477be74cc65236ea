/*
 * Shows a list of label icons, each loaded from a fixed portal base plus the label's icon path,
 * and opens the label's link in BaseWebActivity when its row is tapped.
 */
package com.bribetor.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.model.HomeLabels;

import java.util.ArrayList;

public class LabelsAdapter extends RecyclerView.Adapter<LabelsAdapter.VH> {
    /**
     * Stored as passed, so later edits to the list are seen by getItemCount and by taps.
     */
    private ArrayList<HomeLabels> mData;
    private Context context;

    public LabelsAdapter(Context context, ArrayList<HomeLabels> mData) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_labels_item, viewGroup, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        // The icon path is appended directly to the base with no separator added, and the image
        // loads through Glide with the adapter's context.
        Glide.with(context).load("http://portal.example/webappService/gs"+mData.get(i).getIcon()).into(vh.labels_item);
        // The lambda captures the bind index i. A tap opens the link of whatever item is at that
        // index in mData at tap time.
        vh.itemView.setOnClickListener(view -> {
            BaseWebActivity.browser(context, mData.get(i).getLink());
        });
    }

    @Override
    public int getItemCount() {
        // mData must be non-null.
        return mData.size();
    }

    /**
     * Holds the icon view, found once per inflated row.
     */
    class VH extends RecyclerView.ViewHolder{
        private ImageView labels_item;
        public VH(@NonNull View itemView) {
            super(itemView);

            labels_item = itemView.findViewById(R.id.labels_item);
        }
    }
}
