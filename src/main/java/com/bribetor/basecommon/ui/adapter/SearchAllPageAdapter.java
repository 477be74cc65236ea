/*
 * Binds search results for one category, which is fixed by index when the adapter is built. index
 * picks both the row layout in onCreateViewHolder and the views that ViewHolder looks up.
 * onBindViewHolder then branches on the runtime type of each list object: scenic or farm-stay
 * results, guides, or travel notes. Each bound row gets a click handler that opens a detail page
 * in BaseWebActivity, built from the item's id or title. When isAll is set, only the first two
 * results are shown.
 */
package com.bribetor.basecommon.ui.adapter;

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
import com.bribetor.basecommon.R;
import com.bribetor.basecommon.bean.SearchPageBean;
import com.bribetor.basecommon.bean.SearchRaidersBean;
import com.bribetor.basecommon.bean.SearchTravelBean;
import com.bribetor.basecommon.utils.BaseDisplayUtils;
import com.bribetor.home.utils.HomeGlideRoundTransform;
import com.bribetor.basecommon.widget.BasePictureGridLayout;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAllPageAdapter extends RecyclerView.Adapter<SearchAllPageAdapter.ViewHolder> {
    private List<Object> objectList;

    private Context context;
    /**
     * Category selector: 0 is scenic spots, 1 is guides, 2 is travel notes and 3 is farm stays. It
     * must match the bean type held in objectList, because the holder only looks up the views for
     * its own category.
     */
    private int index;
    /**
     * A Boolean object that getItemCount unboxes, so it has to be set.
     */
    private Boolean isAll;

    public SearchAllPageAdapter(Context context, int index, Boolean isAll, List<Object> objectList) {
        this.context = context;
        this.index = index;
        this.isAll = isAll;
        this.objectList = objectList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Categories 0 and 3 share one layout. The bind step tells them apart by index, not by
        // bean type.
        View view = null;
        switch (index) {
            case 0://景点
            case 3://农家乐
                view = LayoutInflater.from(context).inflate(R.layout.fragment_search_all_page_item1, viewGroup, false);
                break;
            case 1://攻略
                view = LayoutInflater.from(context).inflate(R.layout.fragment_search_all_page_item2, viewGroup, false);
                break;
            case 2://游记
                view = LayoutInflater.from(context).inflate(R.layout.fragment_search_all_page_item3, viewGroup, false);
                break;
        }
        return new ViewHolder(view, index);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final Object object = objectList.get(position);
        // Items that StringUtils treats as empty are skipped, so their row keeps whatever the
        // recycled holder last showed.
        if (!StringUtils.isObjectEmpty(object)) {

            if (object instanceof SearchPageBean.DataBean) {
                final SearchPageBean.DataBean dataBean = (SearchPageBean.DataBean) object;
                if (!StringUtils.isObjectEmpty(dataBean) && !StringUtils.isObjectEmpty(dataBean.get_source())) {
                    Glide.with(context)
                            .load("http://203.0.113.10:8090/wtcp-mfs/" + dataBean.get_source().getTitleImage())
                            .apply(new RequestOptions().transform(new HomeGlideRoundTransform(context, 5)))
                            .into(viewHolder.imageView);
                    viewHolder.itemNameTxt.setText(dataBean.get_source().getTitle());
                    // Scenic results show the slogan and open the scenic detail page. The other
                    // category using this bean, farm stays, shows the address and opens the
                    // business detail page.
                    if (index == 0) {
                        viewHolder.itemInfoTxt.setText(dataBean.get_source().getSlogan());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseWebActivity.browser(context, "http://nav.guide.example/#/scenic-view/" + dataBean.get_source().getId());
                            }
                        });
                    } else {
                        viewHolder.itemInfoTxt.setText(dataBean.get_source().getAddress());
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseWebActivity.browser(context, "http://nav.guide.example/#/business-view/3004/" + dataBean.get_source().getId());
                            }
                        });
                    }
                }
            } else if (object instanceof SearchRaidersBean.DataBean) {
                final SearchRaidersBean.DataBean dataBean = (SearchRaidersBean.DataBean) object;
                if (!StringUtils.isObjectEmpty(dataBean) && !StringUtils.isObjectEmpty(dataBean.get_source())) {
                    Glide.with(context)
                            .load("http://203.0.113.10:8090/wtcp-mfs/" + dataBean.get_source().getTitleImage())
                            .apply(new RequestOptions().transform(new HomeGlideRoundTransform(context, 5)))
                            .into(viewHolder.imageView);
                    viewHolder.itemNameTxt.setText(dataBean.get_source().getTitle());
                    // A guide row shows its click count followed by the view-count suffix, for
                    // example 12 becomes "12次浏览".
                    viewHolder.itemInfoTxt.setText(dataBean.get_source().getClickNum() + "次浏览");


                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The guide page is addressed by its title placed between fixed
                            // segments, not by its id.
                            BaseWebActivity.browser(context,
                                    "http://nav.guide.example/#/str-des-view/" + "0/" + dataBean.get_source().getTitle() + "/0");
                        }

                    });

                }
            } else if (object instanceof SearchTravelBean.DataBean) {
                // A travel note has three media cases. An image list shows the grid, failing that
                // a video list shows a single cover image, and otherwise neither is shown. Each
                // case sets both visibilities, so a recycled holder does not keep the previous
                // row's media.
                final SearchTravelBean.DataBean dataBean = (SearchTravelBean.DataBean) object;

                if (dataBean.get_source().getImages() != null && dataBean.get_source().getImages().size() != 0) {


                    viewHolder.basePictureGridLayout.setVisibility(View.VISIBLE);
                    viewHolder.itemOneIv.setVisibility(View.GONE);
                    // prefix each image path with the file server address
                    List<String> images = new ArrayList<>();
                    for (int j = 0; j < dataBean.get_source().getImages().size(); j++) {
                        String image = dataBean.get_source().getImages().get(j);
                        // The full addresses go to a new list: the bean keeps its paths for the next bind.
                        images.add("http://203.0.113.10:8090/wtcp-mfs/" + image);
                    }
                    // The grid's show count is the full image count, so it receives as many
                    // addresses as it shows.
                    viewHolder.basePictureGridLayout.setShowNumber(dataBean.get_source().getImages().size());
                    viewHolder.basePictureGridLayout.setStringList(images);
                    // Lets the parent keep intercepting touches, so scrolling over the grid can
                    // still move the list.
                    viewHolder.basePictureGridLayout.getParent().requestDisallowInterceptTouchEvent(false);
                    // Tapping any picture in the grid opens the same note page as tapping the row;
                    // the picture's position is not used.
                    viewHolder.basePictureGridLayout.setOnClickLayoutListener(new BasePictureGridLayout.OnClickLayoutListener() {
                        @Override
                        public void onClick(int position, List<String> stringList) {
                            BaseWebActivity.browser(context, "http://nav.guide.example/#/str-view/" + dataBean.get_id());
                        }
                    });


                } else if (dataBean.get_source().getVideos() != null && dataBean.get_source().getVideos().size() > 0) {
                    viewHolder.basePictureGridLayout.setVisibility(View.GONE);
                    viewHolder.itemOneIv.setVisibility(View.VISIBLE);
                    Point point = BaseDisplayUtils.getDisplaySize(viewHolder.itemView.getContext());
                    ViewGroup.LayoutParams layoutParams = viewHolder.itemOneIv.getLayoutParams();
                    // The cover is sized from the screen width. On a 1080 px wide display it is
                    // 1080/3 − 30 = 330 px wide and (360 − 10) × 5 / 7 = 250 px tall.
                    layoutParams.width = point.x / 3 - 30;
                    layoutParams.height = (point.x / 3 - 10) * 5 / 7;
                    Glide.with(viewHolder.itemView.getContext())
                            .load("http://203.0.113.10:8090/wtcp-mfs/" + dataBean.get_source().getTitleImag())
                            .into(viewHolder.itemOneIv);
                } else {
                    viewHolder.basePictureGridLayout.setVisibility(View.GONE);
                    viewHolder.itemOneIv.setVisibility(View.GONE);
                }

                // Concatenating with an empty string turns a null author into the text "null"
                // rather than passing null to setText.
                viewHolder.vpChoiceNameTxt.setText("" + dataBean.get_source().getAuthor());
                viewHolder.vpChoiceTitleTxt.setText(dataBean.get_source().getTitle());
                viewHolder.vpChoiceTimeTxt.setText(dataBean.get_source().getUpdateDate());
                viewHolder.vpChoiceBrowseTxt.setText(dataBean.get_source().getClickNum() + "次浏览");
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseWebActivity.browser(context, "http://nav.guide.example/#/str-view/" + dataBean.get_id());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // In the combined tab each category previews at most two rows. For example, five results
        // show 2 rows and one result shows 1. Otherwise every result is shown.
        if (isAll && objectList.size() >= 2) {
            return 2;
        }
        return objectList.size();
    }

    /**
     * Only the fields for the category given to the constructor are looked up; the rest stay null.
     * onBindViewHolder must therefore only touch the views that belong to that category.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private TextView itemNameTxt;

        private TextView itemInfoTxt;

        private TextView vpChoiceTitleTxt;
        private TextView vpChoiceBrowseTxt;
        private TextView vpChoiceTimeTxt;
        private TextView vpChoiceNameTxt;
        private ImageView itemOneIv;
        private BasePictureGridLayout basePictureGridLayout;

        public ViewHolder(View view, int index) {
            super(view);
            switch (index) {
                case 0://景点
                case 3://农家乐
                    // Categories 0, 3 and 1 look up the same three views, because their layouts
                    // share these ids.
                    imageView = view.findViewById(R.id.item_iv);
                    itemNameTxt = view.findViewById(R.id.item_name_txt);
                    itemInfoTxt = view.findViewById(R.id.item_info_txt);
                    break;
                case 1://攻略
                    imageView = view.findViewById(R.id.item_iv);
                    itemNameTxt = view.findViewById(R.id.item_name_txt);
                    itemInfoTxt = view.findViewById(R.id.item_info_txt);
                    break;
                case 2://游记
                    vpChoiceBrowseTxt = view.findViewById(R.id.vp_choice_browse_txt);
                    vpChoiceNameTxt = view.findViewById(R.id.vp_choice_name_txt);
                    vpChoiceTimeTxt = view.findViewById(R.id.vp_choice_time_txt);
                    vpChoiceTitleTxt = view.findViewById(R.id.vp_choice_title_txt);
                    itemOneIv = view.findViewById(R.id.item_one_iv);
                    basePictureGridLayout = view.findViewById(R.id.picture_grid_layout);
                    break;
            }

        }
    }
}
