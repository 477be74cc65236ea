/*
 * Lays out theme travel items as fixed-width cards whose size comes from the screen width. The
 * last card gets right padding and the others have it cleared. Each card shows a subtitle, an
 * image and a row of tag labels, and tapping the image opens the item's page in the in-app browser
 * using its _id.
 */
package com.bribetor.dest.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.DestDisplayUtils;
import com.bribetor.dest.R;
import com.bribetor.dest.model.DestThemeBean;
import com.bribetor.basecommon.widget.LabelsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主题游 适配器
 */
public class DesinationThemeTravelAdapter extends RecyclerView.Adapter<DesinationThemeTravelAdapter.ThemeTravelViewHolder> {
    private Context context;
    private List<DestThemeBean.DataBean> themeTravelList;

    public class ThemeTravelViewHolder extends RecyclerView.ViewHolder {
        TextView itemInfoTxt;
        ImageView itemIv;
        LabelsView itemLabelsView;
        LinearLayout itemLL;
        FrameLayout itemFL;

        public ThemeTravelViewHolder(View itemView) {
            super(itemView);
            itemInfoTxt = itemView.findViewById(R.id.item_info_txt);
            itemIv = itemView.findViewById(R.id.item_iv);
            itemLabelsView = itemView.findViewById(R.id.item_labels_view);
            itemLL = itemView.findViewById(R.id.item_ll);
            itemFL = itemView.findViewById(R.id.item_fl);
        }
    }

    public DesinationThemeTravelAdapter(Context context,
                                        List<DestThemeBean.DataBean> list) {
        this.context = context;
        this.themeTravelList = list;
    }

    public ThemeTravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but does not attach, so the XML layout params exist and can be
        // resized in onBindViewHolder.
        return new ThemeTravelViewHolder(LayoutInflater.from(context).inflate(R.layout.dest_theme_travel_item, parent, false));
    }

    public void onBindViewHolder(ThemeTravelViewHolder holder, int position) {
        final DestThemeBean.DataBean beanThemeTravel = themeTravelList.get(position);
        if (beanThemeTravel != null) {
            // Card width is 5/8 of the screen and image height is 5/8 of that; on a 1080-wide
            // screen, 675 wide and 421 tall.
            int width = DestDisplayUtils.getDisplaySize(context).x;
            width = width * 5 / 8;
            int height = width * 5 / 8;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = width;
            holder.itemView.setLayoutParams(params);
            //最后一个item右侧留出边距
            if (position == themeTravelList.size() - 1) {
                holder.itemView.setPadding(0, 0, 20, 0);
            } else {
                // Clearing the padding matters because a recycled holder may have been the last
                // item before.
                holder.itemView.setPadding(0, 0, 0, 0);
            }

            ViewGroup.LayoutParams itemLayoutParams = holder.itemIv.getLayoutParams();
            itemLayoutParams.height = height;
            holder.itemIv.setLayoutParams(itemLayoutParams);

            // The top padding is the value DestDisplayUtils.px2dip returns for 20.
            holder.itemInfoTxt.setPadding(0, DestDisplayUtils.px2dip(context, 20), 0, 0);
            // A new list on each bind stops tags from a recycled row building up.
            List<String> tagList = new ArrayList<>();
            holder.itemInfoTxt.setText(beanThemeTravel.get_source().getSubTitle());
            Glide.with(context).load("http://203.0.113.214:8090/wtcp-mfs" + beanThemeTravel.get_source().getTitleImage()).into(holder.itemIv);
            holder.itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page is addressed by the item's _id appended to a fixed path.
                    String destPath = "http://travel-portal.example/webapp/#/str-view/" + beanThemeTravel.get_id();
                    BaseWebActivity.browser(context, destPath);
                }
            });
            for (int m = 0; m < beanThemeTravel.get_source().getTags().size(); m++) {
                // Each tag element is cast to String, and a non-String element throws
                // ClassCastException. addAll with one element simply appends it.
                Collections.addAll(tagList, (String) beanThemeTravel.get_source().getTags().get(m));
            }
            holder.itemLabelsView.setLabels(tagList);
        }
    }

    @Override
    public int getItemCount() {
        return themeTravelList.size();
    }
}
