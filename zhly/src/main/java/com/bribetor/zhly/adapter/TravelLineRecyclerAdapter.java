/*
 * Fills a travel-line row from a map record: the name, the first picture from the title_image JSON
 * list resized to width 300, and a market-price and price pair. The market price is shown struck
 * through with a prefix. The price is shown with its number passed to matcherText along with the
 * orange color.
 */
package com.bribetor.zhly.adapter;

import android.content.Context;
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

public class TravelLineRecyclerAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    public TravelLineRecyclerAdapter(Context context) {
        super(R.layout.fragment_travel_line_list_item);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
        holder.text(R.id.title, StringUtils.convertToString(model.get("name")));
        String titleImage = StringUtils.convertToString(model.get("title_image"));
        if (titleImage != null && !"".equals(titleImage)) {
            // title_image is a JSON array that Gson parses into a raw List of maps. The first
            // entry's filePath is appended to the SJSB base URL, followed by the resize query. If
            // the field or the list is empty, no image call is made for the row.
            List<Map<String, Object>> imageList = new Gson().fromJson(titleImage, List.class);
            if (imageList != null && !imageList.isEmpty()) {
                holder.image(R.id.image, String.format("%s%s", AppConfig.ImageUrl.SJSB.getUrl(), imageList.get(0).get("filePath"))
                        + "?x-oss-process=image/resize,w_300");
            }
        }

        // Both prices are truncated to int, so 199.9 shows as 199. The block runs only when both
        // are nonzero, so a zero or missing price leaves both fields empty; they are cleared first
        // so a recycled holder never shows the previous row's prices.
        holder.text(R.id.price, "");
        holder.text(R.id.original_price, "");
        int marketPrice = (int)StringUtils.toDouble(model.get("market_price"));
        int price = (int)StringUtils.toDouble(model.get("price"));
        if (marketPrice != 0 && price != 0) {
            TextView textView = holder.itemView.findViewById(R.id.original_price);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            holder.text(R.id.original_price, String.format("门市价：￥%s", marketPrice));
            // price is turned back into text so matcherText receives exactly the number inside the
            // formatted string. For price 99 the text is ￥99起 and the part to match is 99.
            holder.matcherText(R.id.price, R.color.orange_500,String.format("￥%s起", price), StringUtils.convertToString(price));
        }
    }
}
