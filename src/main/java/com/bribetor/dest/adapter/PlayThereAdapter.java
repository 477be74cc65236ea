/*
 * Renders up to six PlayThereBean entries as rows with the user name, grade, first listed language
 * and a main picture. The adapter keeps the caller's list rather than a copy and reads it on every
 * bind, so later changes need a notify call to appear. The picture value is passed to Glide as it
 * is, with no server prefix added. Clicks go to the listener set through setOnItemClickListener,
 * which must be set before a row is tapped.
 */
package com.bribetor.dest.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.dest.R;
import com.bribetor.dest.model.PlayThereBean;

import java.util.List;

public class PlayThereAdapter extends RecyclerView.Adapter<PlayThereAdapter.VH> {
    /**
     * The caller's list, not a copy; each getLanguages() in it must be non-empty for binding to
     * succeed.
     */
    List<PlayThereBean> list;
    Context context;

    public PlayThereAdapter(List<PlayThereBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dest_fragment_play3_item, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        holder.tv_name.setText(list.get(position).getUserName());
        holder.tv_jibie.setText(list.get(position).getGrade());
        // Needs a non-empty languages list, otherwise get(0) throws. Only the first language is
        // shown.
        holder.tv_yuyan.setText(list.get(position).getLanguages().get(0));

        // Loaded unchanged, unlike the title images in the other play adapters, which get a fixed
        // server prefix.
        Glide.with(context).load(list.get(position).getMainPic()).into(holder.image1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, not getAdapterPosition();
                // with no listener set, a tap throws here.
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = list.size();
        // Shows at most six rows: a list of 9 gives 6, a list of 3 gives 3, and an empty list
        // gives none.
        return size > 6 ? 6 : size;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    class VH extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_jibie;
        private TextView tv_yuyan;
        private ImageView image1;

        public VH(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_jibie = itemView.findViewById(R.id.tv_jibie);
            tv_yuyan = itemView.findViewById(R.id.tv_yuyan);
            image1 = itemView.findViewById(R.id.image1);
        }
    }
}
