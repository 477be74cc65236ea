/*
 * Shows recommended entries, each with a subtitle, an author, a date and three images loaded from
 * a fixed server prefix. The click handler is attached when a holder is created, not when it is
 * bound, and reports the view and its layout position to the listener. Binding reads everything
 * from the entry's _source, which must hold at least three image paths.
 */
package com.bribetor.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bribetor.home.R;
import com.bribetor.home.model.HomePlayRecommendBean;
import com.bribetor.home.utils.HomeGlideRoundTransform;

import java.util.List;

public class HomePlayRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HomePlayRecommendBean.DataBean> list;
    private HomePlayRecommendAdapter.OnItemClickListener mClickListener;

    public HomePlayRecommendAdapter(Context context, List<HomePlayRecommendBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_play_recommend_fragment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is checked only when a holder is created, so setOnItemClickListener must be
        // called before the list creates its views; holders made earlier never get a click
        // handler.
        if (mClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so it reflects the row's current
                    // place rather than the position it was first created for.
                    mClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(list.get(position).get_source().getSubTitle());
        // The author is followed by " | " so it reads as a prefix to the date shown beside it.
        viewHolder.tv_author.setText(list.get(position).get_source().getAuthor() + " | ");

        String time = list.get(position).get_source().getUpdateDate();
        // Only the text before the first space is shown, so "D T" becomes "D"; with no space the
        // whole string is kept.
        String[] split = time.split(" ");
        viewHolder.tv_date.setText(split[0]);
        // The rounding radius is passed only to the first image's transform; the other two images
        // load without it.
        int radius = 10;
        // getImages must hold at least three entries, since indexes 0, 1 and 2 are read
        // unconditionally and fewer throw IndexOutOfBoundsException. The first path is joined to
        // the prefix with a slash, the other two directly.
        Glide.with(context).load("http://203.0.113.10:8090/wtcp-mfs/" + list.get(position).get_source().getImages().get(0))
                .apply(new RequestOptions().transform(new HomeGlideRoundTransform(context, radius)))
                .into(viewHolder.image1);
        Glide.with(context).load("http://203.0.113.10:8090/wtcp-mfs" + list.get(position).get_source().getImages().get(1))
                .into(viewHolder.image2);
        Glide.with(context).load("http://203.0.113.10:8090/wtcp-mfs" + list.get(position).get_source().getImages().get(2))
                .into(viewHolder.image3);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's text and image views once per holder so rebinds do not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_date;
        private final TextView tv_author;
        private final ImageView image1;
        private final ImageView image2;
        private final ImageView image3;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_author = itemView.findViewById(R.id.tv_author);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Has effect only for holders created after this call; see onCreateViewHolder.
     */
    public void setOnItemClickListener(HomePlayRecommendAdapter.OnItemClickListener listener) {
        this.mClickListener = listener;
    }
}
