/*
 * Shows a grid of recommendations built from a HomeRecommend object passed in the fragment
 * arguments under the key recommend, with no network call of its own. loadData turns each data
 * item into a ViewModel holding an image URL, a title and a target address. initView hands the
 * mData list to HomeRecommendAdapter inside a three-column grid where the first cell spans two
 * columns. Tapping a cell opens its target address in BaseWebActivity.
 */
package com.bribetor.home.ui;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.adapter.HomeRecommendAdapter;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentRecommendBinding;
import com.bribetor.home.model.HomeRecommend;

import java.util.ArrayList;

public class HomeRecommendFragment extends HomeBaseFragment<HomeFragmentRecommendBinding> {

    /**
     * Concatenated with each item's titleImage with no separator added, so a value such as /a.jpg
     * yields this prefix followed directly by /a.jpg.
     */
    private static final String baseImageUrl = "http://203.0.113.10:8090/wtcp-mfs";
    /**
     * Each cell's target is this prefix plus the item's _id; an id of 42 gives the prefix followed
     * by 42.
     */
    private static final String baseTarUrl = "http://portal.example/#/str-view/";

    ArrayList<ViewModel> mData = new ArrayList<>();
    HomeRecommend mRecommend;


    @Override
    protected void loadData() {
        // Without arguments, mRecommend stays null and mData stays empty, because parseData is
        // only reached when arguments exist.
        if (getArguments() != null) {
            mRecommend = getArguments().getParcelable("recommend");
            parseData();
        }
    }

    private void parseData() {
        // Clearing first lets a repeated loadData rebuild the cells instead of appending
        // duplicates.
        mData.clear();
        for (HomeRecommend.DataBean item : mRecommend.getData()) {
            ViewModel viewModel = new ViewModel();
            viewModel.setImageUrl(baseImageUrl + item.get_source().getTitleImage());
            // The subtitle fills both floatTitle and name; hasFloatImage is never set here, so it
            // keeps its default of false.
            viewModel.setFloatTitle(item.get_source().getSubTitle());
            viewModel.setName(item.get_source().getSubTitle());
            viewModel.setTarUrl(baseTarUrl + item.get_id());
            mData.add(viewModel);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_recommend;
    }

    @Override
    protected void initView() {
        binding.titleView.title.setText("今日推荐");
        binding.titleView.more.setOnClickListener(clickListener);
        HomeRecommendAdapter homeRecommendAdapter = new HomeRecommendAdapter(mData);
        homeRecommendAdapter.setItemClickListener(new HomeRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String target) {
                BaseWebActivity.browser(getContext(), target);
            }
        });
        binding.boxView.setAdapter(homeRecommendAdapter);
        // With a span count of 3, position 0 takes 2 spans and position 1 takes the remaining 1,
        // which completes the first row. Every later position takes 1 span, so those cells fill
        // rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.boxView.setLayoutManager(gridLayoutManager);

    }

    /**
     * 更多
     */
    final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.more) {
                BaseWebActivity.browser(getContext(), "http://portal.example/webapp/#/str-com-list?tag1=%E9%A6%96%E6%8E%A8");
            }

        }
    };

    /**
     * Display data for one grid cell, filled in by parseData and read by HomeRecommendAdapter.
     */
    public class ViewModel {
        private String imageUrl;
        private String name;
        private String floatTitle;
        private boolean hasFloatImage;
        private String tarUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFloatTitle() {
            return floatTitle;
        }

        public void setFloatTitle(String floatTitle) {
            this.floatTitle = floatTitle;
        }


        public boolean isHasFloatImage() {
            return hasFloatImage;
        }

        public void setHasFloatImage(boolean hasFloatImage) {
            this.hasFloatImage = hasFloatImage;
        }

        public String getTarUrl() {
            return tarUrl;
        }

        public void setTarUrl(String tarUrl) {
            this.tarUrl = tarUrl;
        }
    }
}
