/*
 * Fills a rural list item from a map record with its name, address, a title image and a cli_num
 * count label that is hidden when the count is zero.
 */
package com.bribetor.zhly.adapter;

import android.content.Context;
import android.view.View;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SmartViewHolder;

import java.util.Map;

public class RuralRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    public RuralRecyclerAdapter(Context context) {
        super(R.layout.fragment_rural_list_item);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
        holder.text(R.id.title, StringUtils.convertToString(model.get("name")));
        // title_image is joined directly after the SJSB base URL with no separator added, and then
        // the width-600 resize query follows the ?. Base B and path p.jpg give
        // Bp.jpg?x-oss-process=image/resize,w_600.
        holder.image(R.id.image, String.format("%s%s?%s", AppConfig.ImageUrl.SJSB.getUrl(), StringUtils.convertToString(model.get("title_image")),
                "x-oss-process=image/resize,w_600"));
        // The cast truncates toward zero, so 3.7 shows as 3, while 0.5 becomes 0 and hides the
        // label.
        int cliNum = (int)StringUtils.toDouble(model.get("cli_num"));
        if (cliNum != 0){
            holder.text(R.id.label, cliNum + "");
            holder.setVisibility(R.id.label, View.VISIBLE);
        }else{
            holder.setVisibility(R.id.label, View.GONE);
        }
        holder.text(R.id.address, StringUtils.convertToString(model.get("address")));
    }
}
