/*
 * Fills a scenic grid tile from a map record with a title image resized to width 600, the name,
 * the summary and, when present, a level badge.
 */
package com.bribetor.zhly.adapter;

import android.content.Context;
import android.view.View;

import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SmartViewHolder;

import java.util.Map;

public class ScenicGridRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    public ScenicGridRecyclerAdapter(Context context) {
        super(R.layout.scenic_grid_item);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
        holder.image(R.id.image, String.format("%s?x-oss-process=image/resize,w_600", StringUtils.convertToString(model.get("titleImage"))));
        holder.text(R.id.title, StringUtils.convertToString(model.get("name")));
        holder.text(R.id.summary, StringUtils.convertToString(model.get("summary")));
        // The key is read as spelled, leval. An empty converted value hides the badge. Otherwise
        // the raw value is formatted with an A suffix, so 5 shows as 5A, and the badge is made
        // visible again for a reused holder.
        if(StringUtils.isEmpty(StringUtils.convertToString(model.get("leval")))){
            holder.setVisibility(R.id.level, View.GONE);
        }else{
            holder.text(R.id.level, String.format("%sA", model.get("leval")));
            holder.setVisibility(R.id.level, View.VISIBLE);
        }
    }
}
