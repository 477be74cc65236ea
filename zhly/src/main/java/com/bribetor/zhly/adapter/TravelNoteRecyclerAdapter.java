/*
 * Fills a travel-note row from a map record with the title, author name, comment and read counts,
 * the author's head image and a picture taken from attr.
 */
package com.bribetor.zhly.adapter;

import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SmartViewHolder;

import java.util.Map;

public class TravelNoteRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    public TravelNoteRecyclerAdapter() {
        super(R.layout.travel_note_list_item);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
        holder.text(R.id.title, StringUtils.convertToString(model.get("title")));
        holder.text(R.id.nick_name, StringUtils.convertToString(model.get("userName")));
        holder.text(R.id.commnet_count, StringUtils.convertToString(model.get("commentNum")));
        holder.text(R.id.read_count, StringUtils.convertToString(model.get("readNum")));
        // Both images are passed as the raw map values rather than converted strings, so their
        // conversion is left to the holder's image helper.
        holder.image(R.id.head_image, model.get("userImage"));
        holder.image(R.id.image, model.get("attr"));
    }
}
