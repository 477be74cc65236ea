/*
 * Shows the home page's icon grid as horizontally swiped pages, with a row of dots that marks the
 * current page. loadData copies the "icons" list from the fragment arguments into mData and drops
 * icons flagged as hidden. initView hands mData to the page adapter, works out pageCount from it
 * and builds the dots through updateView. A scroll listener added there moves the selected dot
 * through updateIndView each time a swipe settles, and taps come back through onItemClick. mData
 * has to be filled before initView runs, because pageCount is computed only once, there.
 */
package com.bribetor.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribetor.basecommon.ui.ScenicSpotActivity;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.adapter.HomeIconAdapter;
import com.bribetor.home.adapter.HomeIconListItemAdapter;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentIconsBinding;
import com.bribetor.home.databinding.HomeItemIconBinding;
import com.bribetor.home.model.HomeIcon;

import java.util.ArrayList;

public class HomeIconsFragment extends HomeBaseFragment<HomeFragmentIconsBinding> implements HomeIconAdapter.OnItemClickListener {

    /**
     * Number of pages and dots; initView replaces this starting value before any dot is drawn.
     */
    private int pageCount = 4;
    private ArrayList<HomeIcon> mData = new ArrayList<>();
    /**
     * Icons per page, given to the adapter and used as the divisor for pageCount.
     */
    private int itemSize=10;
    private HomeIconListItemAdapter adapter;

    @Override
    public void onItemClick(HomeItemIconBinding binding, int postion) {
        // Icons titled 景区 open the native scenic-spot screen. Inside icons load their url after
        // the "#" of the nav page, and all others open their url as given. The tapped icon is the
        // one bound to the row: hidden icons are left out of the shown list.
        if (binding.getIcon().getTitle().equals("景区")){
            startActivity(new Intent(getContext(),ScenicSpotActivity.class));
        }else if (!binding.getIcon().getTitle().equals("景区")&&binding.getIcon().isIsInside()) {
            String url = "http://nav.tourism.example/#" + binding.getIcon().getUrl();
            BaseWebActivity.browser(getContext(), url);
        }else {
            BaseWebActivity.browser(getContext(), binding.getIcon().getUrl());
        }
    }

    @Override
    protected void loadData() {
        // The list is filled only while it is empty, so a second call does not append the same
        // icons again. If every icon is hidden, the list stays empty and the next call reads the
        // arguments again.
        if (mData.isEmpty()){
            // The list must have been put under "icons"; HomeMainFragment does this before it adds
            // the fragment.
            ArrayList<HomeIcon> icons = getArguments().getParcelableArrayList("icons");

            ArrayList<HomeIcon> tempData=new ArrayList<>();
            for (HomeIcon homeIcon : icons) {

                if (!homeIcon.isAppHide()){
                    tempData.add(homeIcon);
                }
            }
            mData.clear();
            mData.addAll(tempData);
        }
    }

    @Override
    protected void initView() {
        // Built on mData as loadData left it, with the same per-page count that pageCount uses
        // below.
        adapter=new HomeIconListItemAdapter(mData,getContext(),itemSize);


        binding.iconsView.setNestedScrollingEnabled(false);//禁用滑动

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so items sit side by side; with the snap helper below, a fling settles on a
        // single item.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Pages are measured again on every layout: one measured during a swipe is held to the pager's
        // height then, a single row when the pager was last laid out on the one-row last page.
        linearLayoutManager.setMeasurementCacheEnabled(false);
        // pagerSnapHelper能够协助RecyclerView进行滚动，设置ViewPager风格RecyclerView的最核心
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.iconsView);
        binding.iconsView.setLayoutManager(linearLayoutManager);

        adapter.setListener(this);
        binding.iconsView.setAdapter(adapter);
        //解决滑动冲突
        binding.iconsView.getParent().requestDisallowInterceptTouchEvent(true);

        // Rounds up so a partly filled last page still counts: 23 icons give ceil(2.3) = 3 pages,
        // 10 give 1, and an empty list gives 0.
        pageCount=mData.size()!=0?(int)  Math.ceil(mData.size()/(double) itemSize):0;
        updateView();
    }

    private void updateView(){
        // Old dots are cleared first, so a repeat call does not add a second row.
        binding.indView.removeAllViews();
        // No shown icons, no pages: no dots and nothing to scroll.
        if (pageCount == 0) {
            return;
        }

        // When no item is fully visible, the call gives -1, and integer division by, say, 3 pages
        // truncates that to 0, so the first dot starts selected.
        int currentItem = ((LinearLayoutManager) binding.iconsView.getLayoutManager()).findLastCompletelyVisibleItemPosition() / pageCount;

        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(getContext());

            imageView.setImageResource(R.drawable.home_icon_selecter);

            // The selected state picks which image the selector drawable shows for this dot.
            if (i==currentItem) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }


            // Fixed sizes in raw pixels, 45 by 15, with 5 px of padding on the left and right.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(45, 15);
            layoutParams.width=45;
            layoutParams.height=15;
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(5, 0, 5, 0);
            binding.indView.addView(imageView);
        }
        binding.iconsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled scroll matters; the dot does not move while a swipe is still
                // going.
                if (newState== RecyclerView.SCROLL_STATE_IDLE){
                    // The first visible position modulo pageCount is taken as the page index; for
                    // example, position 2 with 3 pages gives 2.
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()%pageCount;
                    updateIndView(firstVisibleItemPosition);
                    // Laid out again at the settled page, so the pager takes that page's height.
                    recyclerView.requestLayout();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    /**
     * Selects only the dot whose index equals page; a value outside 0 to childCount - 1 leaves
     * every dot unselected.
     */
    private void updateIndView(int page){

        for (int i=0;i<binding.indView.getChildCount();i++){
            ImageView view= (ImageView) binding.indView.getChildAt(i);

            if (page==i){
                view.setSelected(true);
            }else {
                view.setSelected(false);
            }

        }
    }

    /**
     * Long presses do nothing here.
     */
    @Override
    public void onLongItemClick(HomeItemIconBinding binding, int postion) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_icons;
    }
}
