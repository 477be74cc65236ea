/*
 * Binds guide records, each a map of loosely typed values, into the grid item layout: the user
 * name and main picture are always set, and the first entry of the languages list is shown only
 * when such an entry exists.
 */
package com.bribetor.zhly.adapter;

import android.view.View;

import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SmartViewHolder;

import java.util.List;
import java.util.Map;

public class GuideGridRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    public GuideGridRecyclerAdapter(){
        super(R.layout.guide_recycler_view_item);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
        holder.text(R.id.title, StringUtils.convertToString(model.get("userName")));
        holder.image(R.id.image, model.get("mainPic"));
        // The unchecked cast expects languages to hold a list of strings; a missing key yields
        // null and takes the hide branch, which also clears a label left visible on a reused
        // holder.
        List<String> labels = (List<String>)model.get("languages");
        if (labels != null && !labels.isEmpty()) {
            holder.text(R.id.language, labels.get(0));
            holder.setVisibility(R.id.language, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.language, View.GONE);
        }
    }
}
