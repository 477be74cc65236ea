/*
 * Fills a scenic list row from a map record: name, summary, a title image resized to width 600, an
 * optional keyword label and a distance-from-me text. The distance appears only when AppConfig
 * holds a current position. The row's latitude and longitude are parsed from text and passed,
 * together with that position, to AMapLocationHelper, which returns the formatted distance.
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

public class ScenicListAdapter extends BaseRecyclerAdapter<Map<String, Object>> {


    public ScenicListAdapter(){
        super(R.layout.scenic_list_item);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int index) {
        holder.text(R.id.title, StringUtils.convertToString(model.get("name")));
        holder.image(R.id.image, StringUtils.convertToString(model.get("titleImage"))
                + "?x-oss-process=image/resize,w_600");
        holder.text(R.id.summary, StringUtils.convertToString(model.get("summary")));
        String keyword = StringUtils.convertToString(model.get("keyword"));
        if (keyword == null || "".equals(keyword)) {
            holder.setVisibility(R.id.label, View.GONE);
        } else {
            holder.text(R.id.label, keyword);
            holder.setVisibility(R.id.label, View.VISIBLE);
        }
        // The position is read again on each bind, so rows bound before a location is known show
        // no distance until they are bound again.
        Position position = AppConfig.getPosition();
        if (position != null) {
            double latitude = StringUtils.toDouble(StringUtils.convertToString(model.get("latitude")));
            double longitude = StringUtils.toDouble(StringUtils.convertToString(model.get("longitude")));
            // The helper takes longitude before latitude for both points, the row's point first
            // and the user's second; its result goes after a short prefix.
            holder.text(R.id.distance, String.format("距我约%s", AMapLocationHelper.distanceFriendly(longitude, latitude, position.getLongitude(), position.getLatitude())));
            holder.setVisibility(R.id.distance, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.distance, View.GONE);
        }
    }
}
