/*
 * Shows each HomeIcon as a data-bound tile whose image Glide loads from a fixed portal prefix plus
 * the icon path, and sends a tap to one of three destinations. onCreateViewHolder inflates the
 * binding and attaches it to the holder; onBindViewHolder reads it back to bind the item, load the
 * image and wire the click. The list is kept by reference, so callers that change it must notify
 * the adapter themselves.
 */
package com.bribetor.home.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.databinding.HomeItemIconBinding;
import com.bribetor.home.model.HomeIcon;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class HomeIconAdapter extends RecyclerView.Adapter<HomeIconAdapter.HomeIconViewHolder> {

    private List<HomeIcon> mData;

    public HomeIconAdapter(List<HomeIcon> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public HomeIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeItemIconBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.home_item_icon, parent, false);
        // setBinding returns the holder, so the binding is attached before the holder is returned;
        // onBindViewHolder relies on getBinding never being null.
        return new HomeIconViewHolder(binding.getRoot()).setBinding(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeIconViewHolder holder, int position) {

        HomeIcon item = mData.get(position);
        holder.getBinding().setIcon(item);

        // The icon path is appended directly to the prefix with no separator added, so the stored
        // path must supply its own.
        Glide.with(holder.itemView).load("http://nav.portal.example/webappService/gs" + mData.get(position).getIcon()).into(holder.getBinding().iconImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inside items open the in-app web view at the portal host with their URL after
                // '#'; outside items whose title matches the fixed consult title launch the
                // release build of a WeChat mini program; any other outside item opens its URL
                // exactly as stored.
                if (item.isIsInside()) {
                    BaseWebActivity.browser(holder.binding.getRoot().getContext(), "http://nav.portal.example/#" + item.getUrl());
                } else {
                    if (!item.isIsInside() && mData.get(position).getTitle().equals("智能咨询")) {
                        // A new WeChat API handle is created on each tap, and sendReq hands the
                        // launch request to the WeChat app.
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(holder.binding.getRoot().getContext(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID";
                        req.path = "";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        wxapi.sendReq(req);
                    } else {
                        BaseWebActivity.browser(holder.binding.getRoot().getContext(), item.getUrl());
                    }
                }
            }
        });
        // Applies setIcon immediately rather than on the next frame, so a recycled tile does not
        // briefly show the previous item's data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Holds the tile's generated binding so onBindViewHolder can reach its views without repeated
     * lookups.
     */
    class HomeIconViewHolder extends RecyclerView.ViewHolder {

        HomeItemIconBinding binding;

        HomeIconViewHolder(View itemView) {
            super(itemView);
        }

        HomeIconViewHolder setBinding(HomeItemIconBinding binding) {
            this.binding = binding;
            return this;
        }

        HomeItemIconBinding getBinding(){
            return binding;
        }
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback contract passing the tile binding and its position, for both a tap and a long
     * press.
     */
    public interface OnItemClickListener {
        void onItemClick(HomeItemIconBinding dataBinding, int position);

        void onLongItemClick(HomeItemIconBinding dataBinding, int position);
    }
}
