/*
 * Shows at most three ticket items as rows with an image, a name, tags, a sale price and a
 * struck-through market price. The list is held by reference, and each row's click opens the
 * item's detail page in the in-app browser through BaseWebActivity.browser, keyed by the item's
 * id.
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
import com.bribetor.dest.R;
import com.bribetor.dest.model.AdmissionTicketBean;
import com.bribetor.dest.utils.JsonUtil;

import java.util.List;

/**
 * 门票
 */
public class AdmissionTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<AdmissionTicketBean.DatasBean> list;
    Context context;


    public AdmissionTicketAdapter(List<AdmissionTicketBean.DatasBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied to the row.
        View view = View.inflate(context, R.layout.dest_fragment_admission_ticket_item, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The image address is a fixed host plus whatever JsonUtil.getImageUrl extracts from the
        // item's title image field.
        Glide.with(context).load("http://image-store.example/" + JsonUtil.getImageUrl(list.get(position).getTitle_image())).into(((VH) holder).image);
        ((VH) holder).tv_city.setText(list.get(position).getName());
        ((VH) holder).tv_address.setText(list.get(position).getTags().replace("@", " "));
        ((VH) holder).tv_jiaqian.setText("￥" + list.get(position).getPrice());
        ((VH) holder).tv_unjiaqian.setText(list.get(position).getMarket_price() + "元");
        ((VH) holder).tv_unjiaqian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((VH) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from this bind, so if items move without a rebind the click
                // opens the id of whatever item is now at that index.
                String destPath = "http://travel-portal.example/travelline/getLineDetail?id=" + list.get(position).getId();
                BaseWebActivity.browser(context, destPath);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps rows at three: for example, 5 items show 3, and 2 items show 2.
        return list.size() > 3 ? 3 : list.size();
    }

    class VH extends RecyclerView.ViewHolder {


        /**
         * Views are looked up once per holder, and each bind reuses them.
         */
        private final LinearLayout city_linear;
        private final TextView tv_city;
        private final TextView tv_address;
        private final TextView tv_jiaqian;
        private final TextView tv_unjiaqian;
        private final ImageView image;


        public VH(@NonNull View view) {
            super(view);
            city_linear = view.findViewById(R.id.city_linear);
            tv_city = view.findViewById(R.id.tv_city);
            tv_address = view.findViewById(R.id.tv_address);
            tv_jiaqian = view.findViewById(R.id.tv_jiaqian);
            tv_unjiaqian = view.findViewById(R.id.tv_unjiaqian);
            image = view.findViewById(R.id.image);
        }
    }
}
