/*
 * Binds menu row beans to views inflated from fragment_me_list_item and forwards a row tap to one
 * listener set from outside. It keeps the caller's list reference rather than a copy, so the count
 * and each bound row reflect whatever the caller has put in that list when RecyclerView asks. Taps
 * pass the row's position and bean back to the listener.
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
import com.bribetor.me.bean.MeListItemBean;

import java.util.List;

public class MeListAdapter extends RecyclerView.Adapter<MeListAdapter.ViewHolder> {

    private List<MeListItemBean> meListItemBeanList;
    private Context context;


    public MeListAdapter(Context context, List<MeListItemBean> meListItemBeanList) {
        this.context = context;
        this.meListItemBeanList = meListItemBeanList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_me_list_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {



        // A bean that StringUtils.isObjectEmpty reports as empty gets no text, icon or click
        // listener from this bind.
        MeListItemBean meListItemBean = meListItemBeanList.get(position);

        if (!StringUtils.isObjectEmpty(meListItemBean)) {

            holder.meItemNameTxt.setText(meListItemBean.getStrName());
            // The icon is a drawable resource id, which Glide loads into the row's image view.
            Glide.with(context).load(meListItemBean.getIcon()).into(holder.meItemIv);


            // The listener captures the position and bean from this bind. A tap before
            // setOnItemClickListener is called does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position, meListItemBean);
                    }

                }
            });


        }


    }

    @Override
    public int getItemCount() {
        return meListItemBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView meItemIv;
        private TextView meItemNameTxt;

        public ViewHolder(View itemView) {
            super(itemView);

            meItemIv = itemView.findViewById(R.id.me_item_iv);
            meItemNameTxt = itemView.findViewById(R.id.me_item_name_txt);

        }
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onClick(int position, MeListItemBean meListItemBean);
    }
}
