/*
 * Fills a guide list item from a map record: user name, a resized main picture, an optional travel
 * summary, the first language as a label and the first destination city in the distance slot. Each
 * optional view has its visibility set on every bind, so a reused holder never keeps an earlier
 * row's visibility.
 */
package com.bribetor.zhly.adapter;

import android.content.Context;
import android.view.View;

import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SmartViewHolder;

import java.util.List;
import java.util.Map;

public class GuideRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {


    private Context context;

    public GuideRecyclerAdapter(Context context){
        super(R.layout.fragment_guide_list_item);
        this.context = context;
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
        holder.text(R.id.title, StringUtils.convertToString(model.get("userName")));
        // A resize query is appended so the image host returns a copy 300 pixels wide.
        holder.image(R.id.image, StringUtils.convertToString(model.get("mainPic")) + "?x-oss-process=image/resize,w_300");
        // Only a travelName whose string form is exactly {} hides the summary; any other value,
        // including empty text, is made visible and shown as given.
        if("{}".equals(StringUtils.convertToString(model.get("travelName")))){
            holder.setVisibility(R.id.summary, View.GONE);
        }else{
            holder.setVisibility(R.id.summary, View.VISIBLE);
            holder.text(R.id.summary,StringUtils.convertToString(model.get("travelName")));
        }
        List<String> labels = (List<String>)model.get("languages");
        if (labels != null && !labels.isEmpty()) {
            holder.text(R.id.label, labels.get(0));
            holder.setVisibility(R.id.label, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.label, View.GONE);
        }
        // destination follows the same {} rule. Otherwise it is read as a list, and only its first
        // city is shown after a fixed prefix. A null or empty list hides the view.
        if("{}".equals(StringUtils.convertToString(model.get("destination")))){
            holder.setVisibility(R.id.distance, View.GONE);
        }else{
            List<String> destination = (List<String>) model.get("destination");
            if (destination != null && !destination.isEmpty()){
                holder.setVisibility(R.id.distance, View.VISIBLE);
                holder.text(R.id.distance, String.format("目的地城市：%s", destination.get(0)));
            }else{
                holder.setVisibility(R.id.distance, View.GONE);
            }
        }
    }
}
