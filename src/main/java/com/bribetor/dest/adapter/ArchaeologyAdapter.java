/*
 * Binds article items into rows with author, title, update time and view count, plus either a
 * picture grid, a single title image or no media. Image URLs are prefixed with the file server
 * address directly inside the item's own list, so the data keeps the full URLs after binding. An
 * optional listener receives item clicks from the row and from the grid, and long clicks from the
 * row, along with the holder's current adapter position.
 */
package com.bribetor.dest.adapter;

import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.utils.DestDisplayUtils;
import com.bribetor.dest.R;
import com.bribetor.dest.model.GuideBean;
import com.bribetor.basecommon.widget.BasePictureGridLayout;

import java.util.List;

/**
 * 首页 - 精选推荐Adapter
 */
public class ArchaeologyAdapter extends RecyclerView.Adapter<ArchaeologyAdapter.VH> {

    /**
     * Raw type; stays null until setListener, and while null, binds attach no click handlers.
     */
    private OnItemClickListener listener;

    /**
     * The adapter always passes a GuideBean.DataBean as data.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int pos);

        void onLongItemClick(T data, int pos);
    }

    List<GuideBean.DataBean> list;

    public ArchaeologyAdapter(List<GuideBean.DataBean> list) {
        this.list = list;
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dest_name_guide_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        // A null item or a missing source skips all view updates, so a recycled row keeps showing
        // its previous item.
        final GuideBean.DataBean dataBean = list.get(position);
        if (dataBean != null && dataBean.get_source() != null) {
            // Images take priority and use the grid. With no images but at least one video, a
            // single title image is shown. With neither, both are hidden, so a recycled row shows
            // nothing of its previous item.
            if (dataBean.get_source().getImages() == null || dataBean.get_source().getImages().size() == 0) {
                if (dataBean.get_source().getVideos() != null && dataBean.get_source().getVideos().size() > 0) {
                    holder.pictureGridLayout.setVisibility(View.GONE);
                    holder.itemOneIv.setVisibility(View.VISIBLE);
                    Point size = DestDisplayUtils.getDisplaySize(holder.itemView.getContext());
                    ViewGroup.LayoutParams layoutParams = holder.itemOneIv.getLayoutParams();
                    // Width is a third of the screen minus 30 and height is (third minus 10) ×
                    // 5/7; on a 1080-wide screen that gives 330 × 250.
                    layoutParams.width = size.x / 3 - 30;
                    layoutParams.height = (size.x / 3 - 10) * 5 / 7;
                    Glide.with(holder.itemView.getContext()).load("http://203.0.113.22:8090/wtcp-file/" + dataBean.get_source().getTitleImage()).into(holder.itemOneIv);
                } else {
                    holder.pictureGridLayout.setVisibility(View.GONE);
                    holder.itemOneIv.setVisibility(View.GONE);
                }
            } else {
                holder.pictureGridLayout.setVisibility(View.VISIBLE);
                holder.itemOneIv.setVisibility(View.GONE);

                // Rewrites entries of the item's own image list in place, so the prefixed URLs
                // remain in the data for later binds.
                for (int i = 0; i < dataBean.get_source().getImages().size(); i++) {
                    String url = dataBean.get_source().getImages().get(i);
                    // 重新绑定时不要重复拼接前缀
                    if (url == null || !url.startsWith("http://203.0.113.22:8090/wtcp-file/")) {
                        dataBean.get_source().getImages().set(i, "http://203.0.113.22:8090/wtcp-file/" + url);
                    }
                }
                // The grid is told to show as many cells as there are images.
                holder.pictureGridLayout.setShowNumber(dataBean.get_source().getImages().size());

                holder.pictureGridLayout.setStringList(dataBean.get_source().getImages());
                // Passing false lets the grid's parent intercept touch events again, so scrolling
                // gestures that start on the grid can still reach it.
                holder.pictureGridLayout.getParent().requestDisallowInterceptTouchEvent(false);
                // A tap on any grid image is reported as a click on the whole item, not on a
                // single picture.
                holder.pictureGridLayout.setOnClickLayoutListener(new BasePictureGridLayout.OnClickLayoutListener() {
                    @Override
                    public void onClick(int clickPosition, List<String> imageList) {
                        if (listener != null) {
                            listener.onItemClick(dataBean, holder.getAdapterPosition());
                        }
                    }
                });
            }
            // String concatenation turns the author value into text whatever its type.
            holder.vpChoiceNameTxt.setText("" + dataBean.get_source().getAuthor());
            holder.vpChoiceTitleTxt.setText(dataBean.get_source().getTitle());
            holder.vpChoiceTimeTxt.setText(dataBean.get_source().getUpdateDate());
            // A click count of 12 displays as "12次浏览".
            holder.vpChoiceBrowseTxt.setText(dataBean.get_source().getClickNum() + "次浏览");
        }

        // Handlers are attached only if a listener was set before this bind; rows bound earlier
        // get none until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reflects the holder's current place in the adapter, which
                    // may differ from the position at bind time.
                    listener.onItemClick(dataBean, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongItemClick(dataBean, holder.getAdapterPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VH extends RecyclerView.ViewHolder {

        TextView vpChoiceNameTxt;
        TextView vpChoiceTitleTxt;
        ImageView itemOneIv;
        BasePictureGridLayout pictureGridLayout;
        TextView vpChoiceTimeTxt;
        TextView vpChoiceBrowseTxt;

        public VH(@NonNull View view) {
            super(view);
            vpChoiceNameTxt = view.findViewById(R.id.vp_choice_name_txt);
            vpChoiceTitleTxt = view.findViewById(R.id.vp_choice_title_txt);
            itemOneIv = view.findViewById(R.id.item_one_iv);
            pictureGridLayout = view.findViewById(R.id.picture_grid_layout);
            vpChoiceTimeTxt = view.findViewById(R.id.vp_choice_time_txt);
            vpChoiceBrowseTxt = view.findViewById(R.id.vp_choice_browse_txt);
        }
    }

    /**
     * Raw type; the listener receives GuideBean.DataBean objects.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
