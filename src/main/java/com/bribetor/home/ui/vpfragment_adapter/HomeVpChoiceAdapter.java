/*
 * Adapts a list of HomeVpChoice.DataBean items into rows inflated through data binding, with the
 * generated binding kept inside each holder. onBindViewHolder loads the item's title image with
 * Glide and fills the article-source line and the title. When a listener is set, it also attaches
 * click and long-click handlers that pass the bound item and its current adapter position. Pending
 * bindings are run at the end of each bind.
 */
package com.bribetor.home.ui.vpfragment_adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bribetor.home.R;
import com.bribetor.home.databinding.HomeItemVpChoiceBinding;
import com.bribetor.home.model.HomeVpChoice;

import java.util.List;

/*
精彩推荐界面管理
 */

public class HomeVpChoiceAdapter extends RecyclerView.Adapter<HomeVpChoiceAdapter.HomeChoiceViewHolder> {
    // 数据集合
    private List<HomeVpChoice.DataBean> homeVpChoiceList;
    /**
     * Checked on every bind, so a listener set later takes effect for the rows bound after that.
     */
    private OnItemClickListener listener;

    public HomeVpChoiceAdapter(List<HomeVpChoice.DataBean> homeVpChoiceList) {
        this.homeVpChoiceList = homeVpChoiceList;
    }

    @NonNull
    @Override
    public HomeChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeItemVpChoiceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.home_item_vp_choice,
                parent,
                false);
        // setBinding returns the holder, so the binding is stored before the holder ever reaches
        // onBindViewHolder.
        return new HomeChoiceViewHolder(binding.getRoot()).setBinding(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeChoiceViewHolder holder, int position) {
        final HomeVpChoice.DataBean dataBean = homeVpChoiceList.get(position);
        // A newly constructed HomeVpChoice is set as the layout's choice variable. The visible
        // image and text are written to the views directly below.
        HomeVpChoice homeVpChoice = new HomeVpChoice();
        holder.binding.setChoice(homeVpChoice);

        // When the item or its _source is null, the image and texts are left as they were.
        if (dataBean != null && dataBean.get_source() != null) {
            Glide.with(holder.itemView.getContext())
                    .load("http://203.0.113.10:8090/wtcp-mfs/" + dataBean.get_source().getTitleImage())
                    .into(holder.binding.image);
            // 文章来源
            holder.binding.tvWenzhang.setText("文章来源：" + dataBean.get_source().getAuthor());
            holder.binding.tvTilteName.setText(dataBean.get_source().getTitle());
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler captures the item at bind time but reads the position only when
                    // clicked.
                    listener.onItemClick(dataBean, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongItemClick(dataBean, holder.getAdapterPosition());
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        // Applies the binding changes at once instead of on the next frame, so the row is complete
        // before it is measured.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return homeVpChoiceList.size();
    }

    //定义接口
    public interface  OnItemClickListener<T>{
        void onItemClick(T data, int position);
        void onLongItemClick(T data, int position);
    }
    /*绑定监听器*/
    public void setListener(OnItemClickListener listener){
        // Accepts a raw OnItemClickListener; its callbacks receive HomeVpChoice.DataBean items.
        this.listener = listener;
    }

    class HomeChoiceViewHolder extends RecyclerView.ViewHolder {

        HomeItemVpChoiceBinding binding;

        HomeChoiceViewHolder(View itemView) {
            super(itemView);
        }

        public HomeItemVpChoiceBinding getBinding() {
            return binding;
        }

        /**
         * Returns the holder itself so creation and binding setup fit in one expression.
         */
        HomeChoiceViewHolder setBinding(HomeItemVpChoiceBinding binding) {
            this.binding = binding;
            return this;
        }
    }
}
