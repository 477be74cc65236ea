/*
 * Shows a carousel of destination cards from HomeHotDest items passed in the arguments under
 * "hot", with the selected card's title and summary. It stores a city id under "city_code" in
 * BaseApplication.getCitySP() for the starting card and each tapped card. loadData fills mData and
 * sets image addresses from city ids. initView sizes cards from the screen width, builds one page
 * per item and overlaps pages with a negative margin. With more than two items the list is padded
 * with copies at both ends, and when scrolling stops on a copy the pager jumps to its real item.
 * Touches on the root reach the pager, where a short still tap is mapped to a card by its x
 * position.
 */
package com.bribetor.home.ui;

import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.home.R;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentHotDestBinding;
import com.bribetor.home.databinding.HomePageHotDestBinding;
import com.bribetor.home.model.HomeHotDest;
import com.bribetor.home.utils.HomeDisplayUtils;
import com.bribetor.home.utils.HomeHotDestUtils;
import com.bribetor.home.utils.ScalePageTransformer;

import java.util.ArrayList;

public class HomeHotDestFragment extends HomeBaseFragment<HomeFragmentHotDestBinding> {
    /**
     * One page view per mData entry after padding, so both lists share indexes.
     */
    private ArrayList<View> mPages = new ArrayList<>();
    private ArrayList<HomeHotDest> mData;

    /**
     * Screen width × 15 / 24, used as the negative page margin and in tap mapping.
     */
    private int offsetX;
    private int imageWidth;
    private int imageHeight;

    /**
     * Pager item last selected; while cycling it indexes the padded lists.
     */
    private int mAdapterPosition;
    private boolean isCycleEnable;

    private Point display;
    private OnPageClickListener onPageClickListener = new OnPageClickListener() {
        @Override
        public void onPageClick(int index, HomeHotDest data) {
            BaseApplication.getCitySP().putObject("city_code", data.getCityId());
        }
    };

    interface OnPageClickListener {
        void onPageClick(int index, HomeHotDest data);
    }

    @Override
    protected void loadData() {
        if (getArguments() != null) {
            mData = getArguments().getParcelableArrayList("hot");
        } else {
            mData = new ArrayList<>();
        }

        processData();
    }

    private void processData() {
        for (HomeHotDest dest : mData) {
            dest.setImageUrl(HomeHotDestUtils.getImageUrl(dest.getCityId()));
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_hot_dest;
    }

    @Override
    protected void initView() {
        display = HomeDisplayUtils.getDisplaySize(getActivity());

        // For a 1080-px-wide screen, cards are 360 × 540 and offsetX is 675.
        imageWidth = display.x / 3;
        imageHeight = imageWidth * 3 / 2;
        offsetX = display.x * 15 / 24;

        // 初始化标题
        binding.titleView.title.setText("全景甘肃");
        binding.titleView.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Without entries (no arguments or an empty list) there is no card to show or tap.
        if (mData.isEmpty()) {
            return;
        }

        // 初始化页面
        initPages();

        // 初始化ViewPager
        binding.pagerView.setAdapter(new HotDestPagerAdapter());
        // Set without animation; with cycling this is item 2, the first real entry after the two
        // front copies.
        binding.pagerView.setCurrentItem(mAdapterPosition, false);
        // A limit above the page count keeps every page attached, so the silent jumps below never
        // remove and re-add views.
        binding.pagerView.setOffscreenPageLimit(mPages.size() + 6);
        binding.pagerView.addOnPageChangeListener(onPageChangeListener);
        // A margin of −675 px on a 1080-px screen pulls neighbouring pages in so they overlap the
        // current one.
        binding.pagerView.setPageMargin(-offsetX);
        binding.pagerView.setPageTransformer(true, new ScalePageTransformer(false));

        initViewPager();
    }

    private void initPages() {
        // Read before padding, so index 0 is the first real entry, the one the pager opens on.
        binding.nameView.setText(mData.get(0).getTitle());
        binding.summaryView.setText(mData.get(0).getSummary());

        mPages.clear();

        // 如果Page大于2张，则激活循环滚动功能
        isCycleEnable = mData.size() > 2;

        // Padding for 4 items A B C D: front copies A B C and back copies C D give C D A B C D A B
        // C, so item 2 is A and each copy sits where the jumps below expect it.
        mAdapterPosition = isCycleEnable ? 2 : 0;
        if (isCycleEnable) {
            // Sublists are copied before mData changes, because a subList view becomes invalid
            // once its backing list is structurally modified; at least three items exist here.
            ArrayList<HomeHotDest> front = new ArrayList<>(mData.subList(0, 3));
            ArrayList<HomeHotDest> back = new ArrayList<>(mData.subList(mData.size() - 2, mData.size()));
            mData.addAll(front);
            mData.addAll(0, back);
        }

        // 添加视图Views
        for (HomeHotDest dest : mData) {
            mPages.add(createPageView(dest));
        }

        BaseApplication.getCitySP().putObject("city_code", mData.get(mAdapterPosition).getCityId());
    }

    /**
     * 创建Page View
     */
    private View createPageView(HomeHotDest data) {
        // The local binding shadows the fragment's field, so the pager is reached through
        // this.binding. The pager only supplies layout parameters, since the adapter attaches the
        // view itself.
        HomePageHotDestBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()),
                R.layout.home_page_hot_dest,
                this.binding.pagerView,
                false
        );

        binding.imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));

        Glide.with(this).load(data.getImageUrl()).into(binding.imageView);
        binding.tagView.setText(data.getTag());

        return binding.getRoot();
    }

    /**
     * 热门目的地Page适配器
     */
    class HotDestPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are the stored views, not new ones, and the view itself is the key, which
            // isViewFromObject checks by identity.
            container.addView(mPages.get(position));
            return mPages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mPages.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mAdapterPosition = position;
            // Copies carry the same title and summary as their real item, so the text stays right
            // before and after a jump.
            binding.nameView.setText(mData.get(position).getTitle());
            binding.summaryView.setText(mData.get(position).getSummary());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Jumps happen only when scrolling stops, without animation. With 9 padded pages (4
            // items), position 0 goes to 4, 1 to 5, 6 to 2, 7 to 3 and 8 to 4, each a real item
            // with the same content. The jump fires onPageSelected again, which updates
            // mAdapterPosition.
            if (state == ViewPager.SCROLL_STATE_IDLE && isCycleEnable) {
                if (mAdapterPosition == 0) {
                    binding.pagerView.setCurrentItem(mPages.size() - 5, false);
                } else if (mAdapterPosition == 1) {
                    binding.pagerView.setCurrentItem(mPages.size() - 4, false);
                } else if (mAdapterPosition == mPages.size() - 3) {
                    binding.pagerView.setCurrentItem(2, false);
                } else if (mAdapterPosition == mPages.size() - 2) {
                    binding.pagerView.setCurrentItem(3, false);
                } else if (mAdapterPosition == mPages.size() - 1) {
                    binding.pagerView.setCurrentItem(4, false);
                }
            }
        }
    };

    /**
     * 这里接受滑动事件，手动分发到ViewPager
     * <p>ViewPager本身拦截了滑动事件
     */
    private void initViewPager() {
        // Every root touch is sent to the pager and consumed, so the root keeps receiving the rest
        // of each gesture.
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.pagerView.dispatchTouchEvent(event);
                return true;
            }
        });

        // Returns false, so this listener only watches and the pager still scrolls itself.
        binding.pagerView.setOnTouchListener(new View.OnTouchListener() {
            int downX, downY;
            long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        downTime = System.currentTimeMillis();
                        break;
                    // A release counts as a click when the touch lasted under 500 ms and moved
                    // less than the touch slop on both axes.
                    case MotionEvent.ACTION_UP:
                        // 点击判定
                        boolean isClick = System.currentTimeMillis() - downTime < 500
                                && Math.abs(downX - event.getX()) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                                && Math.abs(downY - event.getY()) < ViewConfiguration.get(getContext()).getScaledTouchSlop();

                        if (isClick) {
                            int currentPosition = binding.pagerView.getCurrentItem() % mPages.size();
                            int imageWidth = display.x / 3;
                            // On a 1080-px screen the threshold is |675 − 720| × 2 = 90 and
                            // imageWidth is 360. A tap at x 50 gives page 0 and one at x 200 gives
                            // page 1. At x 600 it gives (600 − 90) / 360 + 1 = 2, and at x 1000 it
                            // gives (1000 − 180) / 360 + 1 = 3.
                            int threshold = Math.abs(offsetX - imageWidth * 2) * 2;
                            int page = 0;

                            if (downX > threshold) {
                                page = (downX - (downX / imageWidth) * threshold) / imageWidth + 1;
                            }

                            if (page != 0) {
                                if (onPageClickListener != null) {
                                    // Page p selects index currentPosition + p − 1, so page 1 is
                                    // the current item.
                                    onPageClickListener.onPageClick(currentPosition + page - 1, mData.get(currentPosition + page - 1));
                                }
                            } else if (currentPosition == 0) {
                                if (onPageClickListener != null) {
                                    // A tap left of the threshold while on item 0 wraps to the
                                    // last entry of mData.
                                    onPageClickListener.onPageClick(mData.size() - 1, mData.get(mData.size() - 1));
                                }
                            } else {
                                if (onPageClickListener != null) {
                                    // Here page is 0, so the index is the item just left of the
                                    // current one.
                                    onPageClickListener.onPageClick(currentPosition + page - 1, mData.get(currentPosition + page - 1));
                                }
                            }
                        }

                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

}
