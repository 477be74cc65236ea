/*
 * Binds a mixed List<Object> into one data-binding row layout and picks how to fill it by the
 * runtime type of each entry. Ticket entries show a current price and an optional struck-through
 * original price parsed from one comma-separated string. Line entries show a price ending in 起 and
 * their tags joined together. Guide entries show a name, grade and languages, plus a gray line
 * built from their familiar routes. Entries of any other type only get setData and keep both price
 * views hidden. Click and long-click handlers are re-attached on every bind and read the listener
 * field when the event fires, so a listener can be set at any time.
 */
package com.bribetor.home.ui.vpfragment_adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bribetor.home.R;
import com.bribetor.home.databinding.HomeItemVpTicketBinding;
import com.bribetor.home.model.HomeVpCicerone;
import com.bribetor.home.model.HomeVpLine;
import com.bribetor.home.model.HomeVpTicket;
import com.bribetor.home.utils.JsonUtil;

import java.util.List;

public class HomeVpTicketAdapter extends RecyclerView.Adapter<HomeVpTicketAdapter.HomeVpTicketViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<Object> homeVpTicketList;

    public HomeVpTicketAdapter(List<Object> homeVpTicketList) {
        this.homeVpTicketList = homeVpTicketList;
    }

    @NonNull
    @Override
    public HomeVpTicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is created per row and stored on the holder so onBindViewHolder can reach
        // its child views without lookups.
        HomeItemVpTicketBinding homeItemVpTicketBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.home_item_vp_ticket, parent, false);

        View view = homeItemVpTicketBinding.getRoot();

        // The setter returns the holder itself, so the binding is attached before RecyclerView
        // ever binds this holder.
        return new HomeVpTicketViewHolder(view).setHomeItemVpTicketBinding(homeItemVpTicketBinding);
    }

    @Override
    public void onBindViewHolder(HomeVpTicketViewHolder holder, int position) {
        // setData receives the raw entry whatever its type. The branches below then set the views
        // by hand.
        Object item = homeVpTicketList.get(position);
        holder.homeItemVpTicketBinding.setData(item);
        // Both price views start hidden on every bind so a recycled row never keeps prices from an
        // earlier entry. Each branch re-shows only what it needs.
        holder.homeItemVpTicketBinding.itemOpriceTxt.setVisibility(View.GONE);
        holder.homeItemVpTicketBinding.itemQpriceTxt.setVisibility(View.GONE);
        if (item instanceof HomeVpTicket.DatasBean) {//门票接口
            final HomeVpTicket.DatasBean homeVpTicket = (HomeVpTicket.DatasBean) homeVpTicketList.get(position);
            // Example: prices "80,100" gives "80" as the current price and "原价￥100" struck
            // through. "80" alone, or a string with three or more parts, shows only the first
            // part.
            String prices = homeVpTicket.getPrices();
            if (!TextUtils.isEmpty(prices)){
                holder.homeItemVpTicketBinding.itemQpriceTxt.setVisibility(View.VISIBLE);
                String[] split = prices.split(",");
                if (split.length==2){
                    holder.homeItemVpTicketBinding.itemQpriceTxt.setText(split[0]);
                    holder.homeItemVpTicketBinding.itemOpriceTxt.setText("原价￥"+split[1]);
                    holder.homeItemVpTicketBinding.itemOpriceTxt.setVisibility(View.VISIBLE);
                    //添加中划线
                    holder.homeItemVpTicketBinding.itemOpriceTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    holder.homeItemVpTicketBinding.itemQpriceTxt.setText(split[0]);
                    holder.homeItemVpTicketBinding.itemOpriceTxt.setVisibility(View.GONE);
                }
            }else{
                holder.homeItemVpTicketBinding.itemOpriceTxt.setVisibility(View.GONE);
                holder.homeItemVpTicketBinding.itemQpriceTxt.setVisibility(View.GONE);
            }
            holder.homeItemVpTicketBinding.itemNameTxt.setText(homeVpTicket.getName());
            holder.homeItemVpTicketBinding.itemAddressTxt.setText(homeVpTicket.getAddress());
            Glide.with(holder.itemView.getContext())
                    .load("http://images.example/"+JsonUtil.getImageUrl(homeVpTicket.getScenic_pic()))
                    .into(holder.homeItemVpTicketBinding.itemIv);
            // The entry and the bind-time position are captured here, so a click reports the data
            // this row was last bound with.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(homeVpTicket,position);
                    }
                }
            });
            // A long press is consumed only when a listener exists. Returning false otherwise lets
            // the view fall back to its default handling.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onLongClick(homeVpTicket,position);
                        return true;
                    }
                    return false;
                }
            });

        }else if (item instanceof HomeVpLine.DatasBean) {//跟团全包接口
            final HomeVpLine.DatasBean homeVpLine = (HomeVpLine.DatasBean) homeVpTicketList.get(position);
            if (TextUtils.isEmpty(homeVpLine.getMarket_price()+"")){
                holder.homeItemVpTicketBinding.itemOpriceTxt.setVisibility(View.GONE);
            }else{
                holder.homeItemVpTicketBinding.itemOpriceTxt.setVisibility(View.VISIBLE);
                holder.homeItemVpTicketBinding.itemOpriceTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            holder.homeItemVpTicketBinding.itemQpriceTxt.setVisibility(View.VISIBLE);
            // Example: price 199 is shown as "199起".
            holder.homeItemVpTicketBinding.itemQpriceTxt.setText(homeVpLine.getPrice()+"起");
            // The market price text is followed by the home_money_element string resource.
            holder.homeItemVpTicketBinding.itemOpriceTxt.setText(homeVpLine.getMarket_price()+ holder.itemView.getContext().getResources().getString(R.string.home_money_element));
            holder.homeItemVpTicketBinding.itemNameTxt.setText(homeVpLine.getName());
            // Tags have every "@" removed rather than being split, so "a@b@" is shown as "ab".
            holder.homeItemVpTicketBinding.itemAddressTxt.setText(homeVpLine.getTags().replace("@", ""));
            Glide.with(holder.itemView.getContext())
                    .load("http://images.example/"+JsonUtil.getImageUrl(homeVpLine.getTitle_image()))
                    .into(holder.homeItemVpTicketBinding.itemIv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(homeVpLine,position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onLongClick(homeVpLine,position);
                        return true;
                    }
                    return false;
                }
            });
        }else if (item instanceof HomeVpCicerone.ResultlistBean){//导游展示接口。
            // This branch fills the row only when the cast entry is non-null. A null entry skips
            // it and leaves the price views hidden.
            final HomeVpCicerone.ResultlistBean resultlistBean = (HomeVpCicerone.ResultlistBean) homeVpTicketList.get(position);
            if (resultlistBean!=null){
                holder.homeItemVpTicketBinding.itemOpriceTxt.setVisibility(View.GONE);
                holder.homeItemVpTicketBinding.itemQpriceTxt.setVisibility(View.VISIBLE);
                holder.homeItemVpTicketBinding.itemNameTxt.setText(resultlistBean.getUserName());
                // The grade is followed directly by the language list as rendered by
                // JsonUtil.getListToString, with no separator added here.
                holder.homeItemVpTicketBinding.itemAddressTxt.setText(resultlistBean.getGrade()+ JsonUtil.getListToString(resultlistBean.getLanguages()));
                holder.homeItemVpTicketBinding.itemQpriceTxt.setText("熟悉"+ JsonUtil.getListToString(resultlistBean.getAdeptLine()));
                // Only this branch sets a text color on the current-price view, using the
                // home_gray resource.
                holder.homeItemVpTicketBinding.itemQpriceTxt.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.home_gray));
                Glide.with(holder.itemView.getContext())
                        .load((resultlistBean.getMainPic()))
                        .into(holder.homeItemVpTicketBinding.itemIv);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(resultlistBean,position);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onLongClick(resultlistBean,position);
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        // Applies the pending setData binding now, within this bind, instead of on the next frame,
        // so the row is complete before RecyclerView measures and draws it.
        holder.getHomeItemVpTicketBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The size comes from the caller's list, which is kept by reference.
        return homeVpTicketList.size();
    }

    /**
     * Takes effect for existing rows as well, because the click handlers read this field only when
     * an event fires.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The adapter passes ticket, line and guide entries through the same raw-typed listener, so an
     * implementation has to check the type of data itself.
     */
    public interface OnItemClickListener<T> {
        void onClick(T data,int position);

        void onLongClick(T data,int position);
    }

    public class HomeVpTicketViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once through setHomeItemVpTicketBinding in onCreateViewHolder and reused on every
         * later bind of this holder.
         */
        HomeItemVpTicketBinding homeItemVpTicketBinding;

        public HomeVpTicketViewHolder(View itemView) {
            super(itemView);
        }

        public HomeItemVpTicketBinding getHomeItemVpTicketBinding() {
            return homeItemVpTicketBinding;
        }

        public HomeVpTicketViewHolder setHomeItemVpTicketBinding(HomeItemVpTicketBinding homeItemVpTicketBinding) {
            this.homeItemVpTicketBinding = homeItemVpTicketBinding;
            return this;
        }
    }
}
