/*
 * Fills a ticket grid tile from a map record with the name, the first picture from a JSON picture
 * list, and a price pair. Price and original price are cleared on every bind. They are filled only
 * when prices holds exactly two comma-separated parts.
 */
package com.bribetor.zhly.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SmartViewHolder;

import java.util.List;
import java.util.Map;

public class TicketGridRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    public TicketGridRecyclerAdapter(){
        super(R.layout.ticket_grid_item);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
        String scenicPic = StringUtils.convertToString(model.get("scenic_pic"));
        if (scenicPic != null && !"".equals(scenicPic)) {
            // scenic_pic is a JSON array. Gson parses it into a raw List of maps, and only the
            // first entry's filePath is joined to the SJSB base URL, followed by a width-300
            // resize query. An empty field or empty list means no image call is made.
            List<Map<String, Object>> imageList = new Gson().fromJson(scenicPic, List.class);
            if (imageList != null && !imageList.isEmpty()) {
                holder.image(R.id.image, String.format("%s%s", AppConfig.ImageUrl.SJSB.getUrl(), imageList.get(0).get("filePath"))
                        + "?x-oss-process=image/resize,w_300");
            }
        }
        String prices = StringUtils.convertToString(model.get("prices"));

        holder.text(R.id.price, "");
        holder.text(R.id.original_price, "");

        if(!StringUtils.isEmpty(prices)){
            String[] priceRange = prices.split(",");
            if(priceRange != null && priceRange.length == 2) {
                holder.setVisibility(R.id.original_price, View.VISIBLE);
                holder.setVisibility(R.id.price, View.VISIBLE);

                // For prices 50,65 the original price reads ￥65 after holder.underline is applied,
                // and price reads ￥50起, with 50 passed as the part to match, the orange color and
                // the extra size argument 48.
                holder.underline(R.id.original_price);
                holder.text(R.id.original_price, String.format("￥%s", priceRange[1]));

                holder.matcherText(R.id.price, R.color.orange_500, 48, String.format("￥%s起", priceRange[0]), priceRange[0]);
            }
        }
        holder.text(R.id.title, StringUtils.convertToString(model.get("name")));
    }
}
