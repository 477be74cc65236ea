/*
 * Fills a ticket list row from a map record: name, the address as summary, the first picture from
 * the scenic_pic JSON list, and a price pair. Unlike the grid tile, the picture URL has no resize
 * query. The original price is struck through by setting paint flags directly on its TextView.
 */
package com.bribetor.zhly.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SmartViewHolder;

import java.util.List;
import java.util.Map;

public class TicketRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    public TicketRecyclerAdapter() {
        super(R.layout.fragment_ticket_list_item);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
        holder.text(R.id.title, StringUtils.convertToString(model.get("name")));
        String scenicPic = StringUtils.convertToString(model.get("scenic_pic"));
        if (scenicPic != null && !"".equals(scenicPic)) {
            // Gson reads scenic_pic as a raw List whose entries are maps. Only the first entry's
            // filePath is used, joined to the SJSB base URL. An empty field or empty list skips
            // the image call, so the image view keeps whatever it already holds.
            List<Map<String, Object>> imageList = new Gson().fromJson(scenicPic, List.class);
            if (imageList != null && !imageList.isEmpty()) {
                holder.image(R.id.image, String.format("%s%s", AppConfig.ImageUrl.SJSB.getUrl(), imageList.get(0).get("filePath")));
            }
        }

        holder.text(R.id.summary, StringUtils.convertToString(model.get("address")));
        String prices = StringUtils.convertToString(model.get("prices"));
        holder.text(R.id.price, "");
        holder.text(R.id.original_price, "");
        if(!StringUtils.isEmpty(prices)){
            // "80,120" puts "￥80起" in price with 80 highlighted, and "￥120" struck through in
            // original_price. Any other number of comma-separated parts leaves both empty.
            String[] priceRange = prices.split(",");
            if(priceRange != null && priceRange.length == 2) {
                TextView textView = holder.itemView.findViewById(R.id.original_price);
                // setFlags replaces every paint flag with just strike-through and anti-alias, and
                // the flags stay on this view's paint for later binds of the same holder.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
                holder.text(R.id.original_price, String.format("￥%s", priceRange[1]));
                holder.matcherText(R.id.price, R.color.orange_500, String.format("￥%s起", priceRange[0]), priceRange[0]);
            }
        }
    }
}
