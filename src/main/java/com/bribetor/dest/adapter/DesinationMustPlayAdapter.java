/*
 * Shows "must play" items as image cards whose image height depends on the row position. The first
 * item gets a taller image and its title in the white text view, and every other item gets a
 * shorter image and the regular title. Images load through Glide with a rounded-corner transform.
 * An optional listener receives the click or long click of an item together with the position it
 * was bound at.
 */
package com.bribetor.dest.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bribetor.cp4a.baselib.utils.DestDisplayUtils;
import com.bribetor.dest.R;
import com.bribetor.dest.model.BeanMustPlay;
import com.bribetor.home.utils.HomeGlideRoundTransform;

import java.util.List;

/**
 * 必玩好玩适配器
 */
public class DesinationMustPlayAdapter extends RecyclerView.Adapter<DesinationMustPlayAdapter.MustPlayViewHolder> {
    private Context context;
    private List<BeanMustPlay.DataBean> beanMustPlayList;
    /**
     * May be null; the click handlers check it at click time, so setting it after binding still
     * takes effect.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(BeanMustPlay.DataBean dataBean, int position);

        void onLongClick(BeanMustPlay.DataBean dataBean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MustPlayViewHolder extends RecyclerView.ViewHolder {
        TextView mustItemNameTxt;
        TextView mustItemWhiteNameTxt;
        ImageView mustItemIv;

        public MustPlayViewHolder(View itemView) {
            super(itemView);
            mustItemNameTxt = itemView.findViewById(R.id.must_item_name_txt);
            mustItemWhiteNameTxt = itemView.findViewById(R.id.must_item_white_name_txt);
            mustItemIv = itemView.findViewById(R.id.must_item_iv);
        }
    }

    public DesinationMustPlayAdapter(Context context,
                                     List<BeanMustPlay.DataBean> list) {
        this.context = context;
        this.beanMustPlayList = list;
    }

    /**
     * Inflates with the parent but does not attach, so the row keeps the layout params from its
     * XML.
     */
    public MustPlayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MustPlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dest_must_play_item,
                parent, false));
    }

    public void onBindViewHolder(MustPlayViewHolder holder, final int position) {
        final BeanMustPlay.DataBean beanMustPlay = beanMustPlayList.get(position);
        // A null item skips binding, and the recycled row keeps its previous content and handlers.
        if (beanMustPlay != null) {
            final Point point = DestDisplayUtils.getDisplaySize(context);
            //第一项图片更大，使用白色标题
            if (position == 0) {
                holder.mustItemWhiteNameTxt.setVisibility(View.VISIBLE);
                holder.mustItemNameTxt.setVisibility(View.GONE);
                ViewGroup.LayoutParams mustParams = holder.mustItemIv.getLayoutParams();
                // First item is two thirds of the width at 5:8; on a 1080-wide screen, (360 × 2) ×
                // 5/8 = 450.
                mustParams.height = (point.x / 3) * 2 * 5 / 8;
                holder.mustItemIv.setLayoutParams(mustParams);
            } else {
                holder.mustItemNameTxt.setVisibility(View.VISIBLE);
                holder.mustItemWhiteNameTxt.setVisibility(View.GONE);
                ViewGroup.LayoutParams mustParams = holder.mustItemIv.getLayoutParams();
                // Other items are one third of the width at 5:7; on a 1080-wide screen, 360 × 5/7
                // = 257 after integer division.
                mustParams.height = (point.x / 3) * 5 / 7;
                holder.mustItemIv.setLayoutParams(mustParams);
            }
            // Both title views get the same text, and the visibility set above decides which one
            // the user sees.
            holder.mustItemWhiteNameTxt.setText(beanMustPlay.get_source().getSubTitle());
            holder.mustItemNameTxt.setText(beanMustPlay.get_source().getSubTitle());
            // The image path is appended directly to the host prefix, and 3 is passed to
            // HomeGlideRoundTransform.
            Glide.with(context).load("http://203.0.113.214:8090/wtcp-mfs" + beanMustPlay.get_source().getTitleImage()).apply(new RequestOptions().transform(new HomeGlideRoundTransform(context, 3))).into(holder.mustItemIv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports the position captured at bind time, which can be stale if items
                        // move without a rebind.
                        onItemClickListener.onClick(beanMustPlay, position);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onLongClick(beanMustPlay, position);
                    }
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // handling can still run when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beanMustPlayList.size();
    }
}
