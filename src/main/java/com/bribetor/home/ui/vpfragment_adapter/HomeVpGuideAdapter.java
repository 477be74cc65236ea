/*
 * Shows scenic-spot rows in a RecyclerView from the caller's list of search hits, which it keeps
 * by reference rather than copying. Holders are created from one layout and bound with a rounded
 * cover loaded by Glide, plus title, slogan and address. Taps are handed back with the row's
 * current layout position.
 */
package com.bribetor.home.ui.vpfragment_adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bribetor.home.R;
import com.bribetor.home.model.HomeVpGuide;
import com.bribetor.home.utils.HomeGlideRoundTransform;

import java.util.List;

/**
 * Guide list adapter with rounded cover images. It reports item clicks only.
 */
public class HomeVpGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the same list the caller passed in, so changes to it show up only after the caller
     * notifies the adapter.
     */
    private List<HomeVpGuide.DataBean> list;
    private OnItemClickListener mClickListener;

    public HomeVpGuideAdapter(Context context, List<HomeVpGuide.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing the parent
        // still gives the row's root view the right layout params.
        View view= LayoutInflater.from(context).inflate(R.layout.home_item_vp_guide,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        // The listener is checked only when a holder is created. Holders created before
        // setOnItemClickListener never report clicks.
        if (mClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the position matches the row as
                    // currently laid out, not the index it was first bound with.
                    mClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cover image passes through HomeGlideRoundTransform before being shown.
        RequestBuilder<Drawable> imageRequest = Glide.with(context)
                .load("http://203.0.113.10:8090/wtcp-mfs/"+list.get(i).get_source().getTitleImage())
                .apply(new RequestOptions()
                        .transform(new HomeGlideRoundTransform(context, 5)));
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder class.
        ViewHolder holder=(ViewHolder)viewHolder;
        // into also cancels any earlier load into the same view, so a recycled row does not show a
        // stale cover.
        imageRequest.into(holder.item_iv);
        // Joining with "" turns a null title, slogan or address into the text "null" instead of
        // passing null to setText.
        holder.item_name_txt.setText(""+list.get(i).get_source().getTitle());
        holder.item_info_txt.setText(""+list.get(i).get_source().getSlogan());
        holder.tv_dingwei.setText(""+list.get(i).get_source().getAddress());
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the list must not be null.
        return list.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView item_iv;//封面图片
        private final TextView item_name_txt;//标题
        private final TextView item_info_txt;//内容
        private final TextView tv_dingwei;//定位

        public ViewHolder(View view) {
            super(view);
            item_iv=view.findViewById(R.id.item_iv);
            item_name_txt=view.findViewById(R.id.item_name_txt);
            item_info_txt=view.findViewById(R.id.item_info_txt);
            tv_dingwei=view.findViewById(R.id.tv_dingwei);

        }
    }

    /**
     * 监听事件
     */
    public  interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    /**
     * Set this before the recycler creates its first holders, or early rows ignore taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

}
