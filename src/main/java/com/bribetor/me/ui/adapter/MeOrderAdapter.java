/*
 * Shows order entries as rows of icon and title inflated from fragment_me_order_item and reports
 * taps to one listener. It holds the caller's list by reference, so the caller must call a notify
 * method after changing that list. Unlike MeListAdapter, the listener receives the bean first and
 * the position second.
 */
package com.bribetor.me.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.me.R;
import com.bribetor.me.bean.MeOrderBean;

import java.util.List;

/**
 * 订单adapter
 */
public class MeOrderAdapter extends RecyclerView.Adapter<MeOrderAdapter.ViewHolder> {

    private List<MeOrderBean> meOrderBeanArrayList;
    private Context context;


    public MeOrderAdapter(Context context, List<MeOrderBean> meOrderBeanArrayList) {
        this.context = context;
        this.meOrderBeanArrayList = meOrderBeanArrayList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_me_order_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A bean that StringUtils.isObjectEmpty treats as empty leaves the holder unbound: no
        // title, icon or click listener is set on this pass.
        MeOrderBean meOrderBean = meOrderBeanArrayList.get(position);
        if (!StringUtils.isObjectEmpty(meOrderBean)) {

            holder.itemTitleTxt.setText(meOrderBean.getStrOrderName());
            // getOrderIcon is passed straight to Glide, which loads it into the row's icon view.
            Glide.with(context).load(meOrderBean.getOrderIcon()).into(holder.itemIconIv);


            // Set on every bind with that bind's bean and position. With no listener registered,
            // the tap is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(meOrderBean, position);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return meOrderBeanArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemIconIv;
        private TextView itemTitleTxt;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per inflated row and reused on each later bind.
            itemIconIv = itemView.findViewById(R.id.item_icon_iv);
            itemTitleTxt = itemView.findViewById(R.id.item_title_txt);

        }
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onClick(MeOrderBean meOrderBean, int position);
    }
}
