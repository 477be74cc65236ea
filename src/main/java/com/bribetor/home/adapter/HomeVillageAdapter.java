/*
 * Binds a list of village entries to RecyclerView rows. Each row shows a title, description and
 * address from the entry's first bean, a light image whose tap opens the VR link in
 * BaseWebActivity, and a title image. When the entry also has the second bean, the row adds a
 * video thumbnail and a photo count. A tap on the thumbnail hands the full video URL to the
 * listener. A tap on the title image gathers image groups A, B and C into one list and opens
 * PhotoActivity with it. The listener must be set before rows are created, because
 * onCreateViewHolder attaches the row click only if a listener exists at that moment.
 */
package com.bribetor.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.home.R;
import com.bribetor.home.model.HomeVillageAllBean;
import com.bribetor.home.model.HomeVillageTwoBean.DataBean;
import com.bribetor.home.photoview.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeVillageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backs every row: positions map one to one onto its entries, and getItemCount reads its size,
     * so it must be non-null.
     */
    private List<HomeVillageAllBean> list;
    /**
     * Receives row clicks and video clicks. It is read when a holder is created for row clicks and
     * at tap time for video clicks.
     */
    private OnItemClickListener mClickListener;
    /**
     * Used only to start PhotoActivity, while the context field serves inflation, Glide and the
     * browser.
     */
    Activity activity;

    public HomeVillageAdapter(Context context, List<HomeVillageAllBean> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_village_fragment_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // Checked only when a holder is built, so a listener set after the first rows exist
        // reaches only holders created later.
        if (mClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read on each tap, so the reported index follows the
                    // holder after it is rebound to another row.
                    mClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The final copy lets the click handlers capture the bind index; they read the list at
        // that index when tapped.
        final int position = i;
        holder.tv_name.setText(list.get(position).getHomeVillageBean().get_source().getTitle());
        holder.tv_jianjie.setText(list.get(position).getHomeVillageBean().get_source().getDescription());
        holder.tv_address.setText(list.get(position).getHomeVillageBean().get_source().getAddress());
        // The light image path is appended straight to the fixed media server base with no
        // separator added.
        Glide.with(context).load("http://203.0.113.10:8090/wtcp-mfs" + list.get(position).getHomeVillageBean().get_source().getLightImage()).into(holder.image2);
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebActivity.browser(context, list.get(position).getHomeVillageBean().get_source().getVrUrl());
            }

        });

        Glide.with(context).load("http://203.0.113.10:8090/wtcp-mfs" + list.get(position).getHomeVillageBean().get_source().getTitleImage()).into(holder.image3);

        // A recycled row may still hold another village's video and photos: they are cleared
        // here and set again below only when this village has them.
        Glide.with(context).clear(holder.image1);
        holder.image1.setOnClickListener(null);
        holder.tv_zhang.setText("");
        holder.image3.setOnClickListener(null);
        // Rows without the second bean keep the cleared state: no video thumbnail, no count and no
        // photo tap.
        if (list.get(i).getHomeVillageTwoBean() != null) {
            //如果有视频
            if (!StringUtils.isObjectEmpty(list.get(i).getHomeVillageTwoBean()) && !StringUtils.isObjectEmpty(list.get(i).getHomeVillageTwoBean().getFileList().getVideo()) && list.get(i).getHomeVillageTwoBean().getFileList().getVideo().getDefaultX().size() != 0) {
                // Only the first default video is used: its thumbnail here and its file URL on
                // tap. An empty default list skips both.
                Glide.with(context).load("http://203.0.113.10:8090/wtcp-mfs" + list.get(i).getHomeVillageTwoBean().getFileList().getVideo().getDefaultX().get(0).getThumbUrl()).into(holder.image1);

                holder.image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is rebuilt from the list at tap time rather than captured at
                        // bind time.
                        String videoUrl = "http://203.0.113.10:8090/wtcp-mfs" + list.get(position).getHomeVillageTwoBean().getFileList().getVideo().getDefaultX().get(0).getFileUrl();
                        if (mClickListener != null) {
                            mClickListener.onItemVideoClick(videoUrl);
                        }
                    }
                });
            }

            //收集对应的图片地址

            DataBean dataBean = list.get(i).getHomeVillageTwoBean();
            //判断是否有图
            List<String> urlList = new ArrayList<>();
            // Groups are appended in the order A, B, C, and a group that StringUtils reports empty
            // adds nothing. For example, two A images and one C image give three URLs with the A
            // ones first.
            if (!StringUtils.isObjectEmpty(dataBean.getFileList().getImage().getA())) {
                for (DataBean.FileListBean.ImageBean.ABean aBean : dataBean.getFileList().getImage().getA()) {
                    urlList.add("http://203.0.113.10:8090/wtcp-mfs" + aBean.getFileUrl());
                }

            }
            if (!StringUtils.isObjectEmpty(dataBean.getFileList().getImage().getB())) {
                for (DataBean.FileListBean.ImageBean.BBean bBean : dataBean.getFileList().getImage().getB()) {
                    urlList.add("http://203.0.113.10:8090/wtcp-mfs" + bBean.getFileUrl());
                }

            }
            if (!StringUtils.isObjectEmpty(dataBean.getFileList().getImage().getC())) {
                for (DataBean.FileListBean.ImageBean.CBean cBean : dataBean.getFileList().getImage().getC()) {
                    urlList.add("http://203.0.113.10:8090/wtcp-mfs" + cBean.getFileUrl());
                }
            }

            // With no photos the method ends here, and the earlier reset leaves the count blank
            // and image3 without a click handler.
            if (urlList.size() == 0) {
                return;
            }
            // The count carries the 张 suffix, so three URLs show as "3张".
            holder.tv_zhang.setText(urlList.size() + "张");
            holder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The photo list is rebuilt on tap from the entry at bind index i, so changes
                    // made to that entry after binding are reflected.
                    DataBean dataBean = list.get(i).getHomeVillageTwoBean();
                    //判断是否有图
                    List<String> urlList = new ArrayList<>();
                    if (!StringUtils.isObjectEmpty(dataBean.getFileList().getImage().getA())) {
                        for (DataBean.FileListBean.ImageBean.ABean aBean : dataBean.getFileList().getImage().getA()) {
                            urlList.add("http://203.0.113.10:8090/wtcp-mfs" + aBean.getFileUrl());
                        }
                    }
                    if (!StringUtils.isObjectEmpty(dataBean.getFileList().getImage().getB())) {
                        for (DataBean.FileListBean.ImageBean.BBean bBean : dataBean.getFileList().getImage().getB()) {
                            urlList.add("http://203.0.113.10:8090/wtcp-mfs" + bBean.getFileUrl());
                        }
                    }
                    if (!StringUtils.isObjectEmpty(dataBean.getFileList().getImage().getC())) {
                        for (DataBean.FileListBean.ImageBean.CBean cBean : dataBean.getFileList().getImage().getC()) {
                            urlList.add("http://203.0.113.10:8090/wtcp-mfs" + cBean.getFileUrl());
                        }
                    }
                    if (urlList.size() == 0) {
                        return;
                    }
                    int size = urlList.size();
                    // Refreshes the count to the rebuilt size before the viewer opens.
                    holder.tv_zhang.setText(size + "张");
                    Intent intent = new Intent(activity, PhotoActivity.class);
                    // The cast holds because urlList is created as an ArrayList just above.
                    // PhotoActivity gets the list under the key picList.
                    intent.putStringArrayListExtra("picList", (ArrayList<String>) urlList);
                    activity.startActivity(intent);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Implemented by the host. onItemClick gets the tapped row view and its layout position, and
     * onItemVideoClick gets the prefixed video URL.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onItemVideoClick(String videoUrl);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }


    /**
     * Holds the row's views, looked up once per inflated row so that binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_name;
        private final TextView tv_jianjie;
        private final TextView tv_address;
        private final ImageView image1;
        private final ImageView image2;
        private final ImageView image3;
        private final TextView tv_zhang;

        public ViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_jianjie = view.findViewById(R.id.tv_jianjie);
            tv_address = view.findViewById(R.id.tv_address);
            image1 = view.findViewById(R.id.image1);
            image2 = view.findViewById(R.id.image2);
            image3 = view.findViewById(R.id.image3);
            tv_zhang = view.findViewById(R.id.tv_zhang);
        }
    }

}
