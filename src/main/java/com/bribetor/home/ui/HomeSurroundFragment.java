/*
 * Shows a looping carousel of nearby scenic spots built from a HomeSurroundData parcelable passed
 * in the fragment arguments. loadData reads the current coordinates and that data, and parseData
 * turns each entry into a five-string row: name, summary, image url, distance and target url.
 * initPages needs those rows: it pads them for looping and inflates one page per row into mPages,
 * which the adapter serves as prebuilt views. When more than one row exists, the page-change
 * listener silently jumps from a padding copy back to its real page, so the ends appear joined.
 * Selecting a page swaps the shared image and distance views, and tapping the centered page opens
 * its target url.
 */
package com.bribetor.home.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bribetor.basecommon.ui.ScenicSpotActivity;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.home.R;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentSurroundBinding;
import com.bribetor.home.databinding.HomePageSurroundBinding;
import com.bribetor.home.model.HomeSurroundData;
import com.bribetor.home.utils.HomeGeoUtils;

import java.util.ArrayList;
import java.util.Observer;

public class HomeSurroundFragment extends HomeBaseFragment<HomeFragmentSurroundBinding> {

    /**
     * Each entry's title image path is appended directly to this base to form the url Glide loads.
     */
    private static final String imageUrlBase = "http://203.0.113.10:8090/wtcp-mfs";
    /**
     * The entry's id is appended to this base to form the page opened when the centered page is
     * tapped.
     */
    private static final String tarUrlBase = "http://nav.scenic-portal.example/webapp/#/scenic-view/";

    /**
     * True only when there are at least two rows; it enables both the padding in initPages and the
     * wraparound jumps.
     */
    private boolean isCycleEnable;
    /**
     * Index into the padded mData and mPages of the selected page. It starts at 2 when cycling,
     * the first real row after the two leading copies.
     */
    private int mAdapterPosition;

    // current location
    private double mLatitude;
    private double mLongitude;
    // page data: name, summary, image url, distance, target url
    private ArrayList<String[]> mData = new ArrayList<>();
    // Pages
    private ArrayList<View> mPages = new ArrayList<>();
    // 返回城镇编码
    private String strCityCode;


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The city code is read from shared preferences at click time, overwriting whatever
            // the observer last stored.
            strCityCode = BaseApplication.sCitySP.getString("city_code");
            if (R.id.more == id) {
                Intent intent = new Intent(getContext(), ScenicSpotActivity.class);
                intent.putExtra("cityCode", strCityCode);
                startActivity(intent);
            }
        }
    };

    private ViewPager.SimpleOnPageChangeListener onPageChangeListener
            = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Padding pages hold copies of real rows, so a padding page shows the same image and
            // distance as its original.
            mAdapterPosition = position;
            // The previous request on the shared image view is cleared before the new one starts.
            Glide.with(HomeSurroundFragment.this).clear(binding.showView);
            Glide.with(HomeSurroundFragment.this)
                    .load(mData.get(position)[2]).into(binding.showView);
            binding.distanceView.setText(mData.get(position)[3]);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The jump waits for idle so a drag in progress is never interrupted. With rows A,B,C
            // the padded list is B,C,A,B,C,A,B (size 7): index 0 jumps to 3 (B), 1 jumps to 4 (C),
            // 5 jumps to 2 (A) and 6 jumps to 3 (B). Without animation the switch is invisible.
            if (state == ViewPager.SCROLL_STATE_IDLE && isCycleEnable) {
                if (mAdapterPosition == 1) {
                    binding.surroundViewPager.setCurrentItem(mPages.size() - 3, false);
                } else if (mAdapterPosition == 0) {
                    binding.surroundViewPager.setCurrentItem(mPages.size() - 4, false);
                } else if (mAdapterPosition == mPages.size() - 2) {
                    binding.surroundViewPager.setCurrentItem(2, false);
                } else if (mAdapterPosition == mPages.size() - 1) {
                    binding.surroundViewPager.setCurrentItem(3, false);
                }
            }
        }
    };

    private OnPageClickListener onPageClickListener = new OnPageClickListener() {
        @Override
        public void onPageClick(int position, String[] strings) {
            // With the negative page margin, neighbors peek at the sides; tapping one scrolls it
            // to the center, while tapping the centered page opens its url at row index 4.
            if (position != mAdapterPosition) {
                binding.surroundViewPager.setCurrentItem(position);
            } else {
                BaseWebActivity.browser(getContext(), strings[4]);
            }
        }
    };

    interface OnPageClickListener {
        void onPageClick(int position, String[] strings);
    }

    @Override
    protected Observer getCityObserver() {
        // Keeps strCityCode in step with the "city_code" preference; list updates are ignored.
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strCityCode = value;
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }

    @Override
    protected void loadData() {
        // Without arguments mData stays empty and initPages builds no pages.
        if (getArguments() != null) {
            mLatitude = getArguments().getDouble("latitude");
            mLongitude = getArguments().getDouble("longitude");

            HomeSurroundData surroundData = getArguments().getParcelable("surround");
            if (surroundData != null)
                parseData(surroundData);
        }
    }

    private void parseData(HomeSurroundData surroundData) {
        for (HomeSurroundData.DataBean dataBean : surroundData.getData()) {
            String name = dataBean.get_source().getName();

            String summary = dataBean.get_source().getSlogan();

            String imageUrl = imageUrlBase + dataBean.get_source().getTitleImage();

            String latitude = dataBean.get_source().getLatitude();
            String longitude = dataBean.get_source().getLongitude();
            // Distance is derived from the fragment's coordinates and the entry's string
            // coordinates, and is stored as display text.
            String distance = HomeGeoUtils.getDistance(mLatitude, mLongitude, latitude, longitude);

            String tarUrl = tarUrlBase + dataBean.get_source().getId();

            // Row index order matters elsewhere: 2 is the image, 3 the distance and 4 the target
            // url.
            mData.add(new String[]{name, summary, imageUrl, distance, tarUrl});
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_surround;
    }

    @Override
    protected void initView() {
        binding.titleView.title.setText("周边好去处");
        binding.titleView.more.setOnClickListener(onClickListener);

        // initialize pages
        initPages();
        binding.surroundViewPager.setAdapter(new SurroundPageAdapter());
        // Non-animated jump to the first real page (2 when cycling, 0 otherwise).
        binding.surroundViewPager.setCurrentItem(mAdapterPosition, false);
        // The limit equals the page count, so every prebuilt page stays attached once created.
        binding.surroundViewPager.setOffscreenPageLimit(mPages.size());
        binding.surroundViewPager.addOnPageChangeListener(onPageChangeListener);

        int margin = getResources().getDimensionPixelSize(R.dimen.home_60dp);
        // A negative margin lets neighboring pages overlap the current one.
        binding.surroundViewPager.setPageMargin(-margin);
    }

    private void initPages() {

        if (mData.size() == 0) {
            return;
        } else {
            // Shows the first real row before padding; after padding that row sits at index 2,
            // matching the initial position.
            Glide.with(binding.showView)
                    .load(mData.get(0)[2]).into(binding.showView);
            binding.distanceView.setText(mData.get(0)[3]);
        }

        mPages.clear();
        isCycleEnable = mData.size() > 1;
        mAdapterPosition = isCycleEnable ? 2 : 0;

        // pad both ends with two copied items so the pager can loop
        if (isCycleEnable) {
            // Both ends are copied into new lists before mData is modified, because subList views
            // of a structurally changed list can no longer be used. Appending first keeps the tail
            // indices valid.
            ArrayList<String[]> header = new ArrayList<>(mData.subList(0, 2));
            ArrayList<String[]> tail = new ArrayList<>(mData.subList(mData.size() - 2, mData.size()));
            mData.addAll(header);
            mData.addAll(0, tail);
        }

        // One page per padded row keeps mPages and mData indices aligned for the adapter and
        // listeners.
        for (String[] strings : mData) {
            mPages.add(createPageView(strings));
        }

    }

    private View createPageView(String[] strings) {
        // Inflated without a parent; instantiateItem adds the view to the pager later.
        LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
        HomePageSurroundBinding mBinding =
                DataBindingUtil.inflate(inflater, R.layout.home_page_surround, null, false);

        // Only name and summary are bound per page; image and distance live in the shared views
        // outside the pager.
        mBinding.setName(strings[0]);
        mBinding.setSummary(strings[1]);

        return mBinding.getRoot();
    }

    private class SurroundPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Adds the prebuilt view instead of inflating, and returns that same object so the
            // identity check in isViewFromObject matches.
            container.addView(mPages.get(position));
            mPages.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured here indexes the padded list, so a padding page
                    // reports its own index.
                    onPageClickListener.onPageClick(position, mData.get(position));
                }
            });
            return mPages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is detached but stays in mPages for reuse.
            container.removeView(mPages.get(position));
        }
    }
}
