/*
 * Fills a scenic row in the fragment list layout: name, a title image resized to width 600, an
 * optional keyword label and a distance text. It follows the scenic list adapter but sets no
 * summary. The distance is shown only while AppConfig has a position and is computed by
 * AMapLocationHelper from the row's parsed coordinates and that position.
 */
package com.bribetor.zhly.adapter;

import android.view.View;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.model.Position;
import com.bribetor.zhly.utils.AMapLocationHelper;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SmartViewHolder;

import java.util.Map;

public class ScenicRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {


    public ScenicRecyclerAdapter(){
        super(R.layout.fragment_scenic_list_item);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int index) {
        holder.text(R.id.title, StringUtils.convertToString(model.get("name")));
        holder.image(R.id.image, StringUtils.convertToString(model.get("titleImage"))
                + "?x-oss-process=image/resize,w_600");
        String keyword = StringUtils.convertToString(model.get("keyword"));
        if (keyword == null || "".equals(keyword)) {
            holder.setVisibility(R.id.label, View.GONE);
        } else {
            holder.text(R.id.label, keyword);
            holder.setVisibility(R.id.label, View.VISIBLE);
        }
        Position position = AppConfig.getPosition();
        // Without a position the distance view is hidden, so a reused holder does not show text
        // left from an earlier row.
        if (position != null) {
            double latitude = StringUtils.toDouble(StringUtils.convertToString(model.get("latitude")));
            double longitude = StringUtils.toDouble(StringUtils.convertToString(model.get("longitude")));
            // Both coordinate pairs are passed longitude first, the row's point before the user's,
            // and the formatted distance is placed after a short prefix.
            holder.text(R.id.distance, String.format("距我约%s", AMapLocationHelper.distanceFriendly(longitude, latitude, position.getLongitude(), position.getLatitude())));
            holder.setVisibility(R.id.distance, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.distance, View.GONE);
        }
    }
}
