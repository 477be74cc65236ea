/*
 * Shows up to three sale entries, each with a picture, a name, an address and ticket price text,
 * and opens a web detail page when an entry is tapped. The picture URL is a fixed prefix plus
 * whatever JsonUtil.getImageUrl returns for the entry's scenic picture field. The prices field is
 * a comma-separated string: its first part is the displayed price, and an optional second part is
 * shown struck through. Taps need no registered listener, because the handler builds the page
 * address from the entry's org id and passes it to BaseWebActivity.browser.
 */
package com.bribetor.dest.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.dest.R;
import com.bribetor.dest.model.BeanSpecialSale;
import com.bribetor.dest.utils.JsonUtil;

import java.util.List;

public class SpecialSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<BeanSpecialSale.DatasBean> list;
    Context context;

    /**
     * Keeps the caller's list rather than a copy; getItemCount and every bind read it live.
     */
    public SpecialSaleAdapter(List<BeanSpecialSale.DatasBean> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row gets no layout params from the RecyclerView at
        // this point.
        View inflate = View.inflate(context, R.layout.dest_fragment_special_sale_item, null);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Both price texts are blanked before the price check because holders are recycled;
        // otherwise an entry without prices would show the previous entry's values. The address
        // shows each '@' as a space.
        Glide.with(context).load("http://product-images.example/" + JsonUtil.getImageUrl(list.get(position).getScenic_pic())).into(((VH) holder).image);
        ((VH) holder).tv_city.setText(list.get(position).getName());
        ((VH) holder).tv_address.setText(list.get(position).getAddress().replace("@", " "));

        ((VH) holder).tv_jiaqian.setText("");
        ((VH) holder).tv_unjiaqian.setText("");

        //门票
        if (!StringUtils.isObjectEmpty(list.get(position).getPrices())) {
            String prices = list.get(position).getPrices();
            if (!StringUtils.isObjectEmpty(prices)) {
                // Splits on commas: "120,150" shows "￥120" with "150元" struck through, while "120"
                // shows only "￥120" and leaves the second text empty. Parts after the second are
                // ignored.
                String[] priceParts = prices.split("[,]");
                ((VH) holder).tv_jiaqian.setText("￥" + priceParts[0]);
                //有两个价格时,第二个为划线显示的原价
                if(priceParts.length>=2) {
                    ((VH) holder).tv_unjiaqian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ((VH) holder).tv_unjiaqian.setText(priceParts[1] + "元");
                }
            }
        }
        ((VH) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The org id is read from the position captured at bind time and appended as the
                // query value of a fixed detail address.
                String web="http://tickets.example/ticket/getTicketDetail?id="+list.get(position).getOrg_id();
                BaseWebActivity.browser(context,web);
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = list.size();
        // Shows at most three entries: a list of 5 gives 3, a list of 2 gives 2, and an empty list
        // gives none.
        return size > 3 ? 3 : size;
    }

    class VH extends RecyclerView.ViewHolder {

        private ImageView image;
        private final TextView tv_city;
        private final TextView tv_address;
        private final TextView tv_jiaqian;
        private final TextView tv_unjiaqian;
        private LinearLayout menp_linear;

        public VH(@NonNull View itemView) {
            super(itemView);
            menp_linear = itemView.findViewById(R.id.menp_linear);
            image = itemView.findViewById(R.id.image);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_jiaqian = itemView.findViewById(R.id.tv_jiaqian);
            tv_unjiaqian = itemView.findViewById(R.id.tv_unjiaqian);
        }
    }

}
