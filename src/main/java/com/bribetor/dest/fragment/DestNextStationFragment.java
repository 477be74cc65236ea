/*
 * Shows a horizontal strip of every city except the current one, with a row of page dots below it.
 * Tapping a city writes its code under "city_code" in the shared city preferences. initData
 * rebuilds the list when the view is created and when the city observer fires; if CityUtils has no
 * cities, the whole root is hidden. updateView draws one dot per four cities and adds a scroll
 * listener that, once scrolling stops, snaps the list to a page start and moves the highlighted
 * dot.
 */
package com.bribetor.dest.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseFragment;
import com.bribetor.cp4a.baselib.model.ModelCityInfo;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.DestNextStationAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class DestNextStationFragment extends BaseFragment {
    /**
     * Cities per page, used for both the dot count and the snapping.
     */
    private static final int PAGE_SIZE = 4;
    private RecyclerView stationView;
    private LinearLayout indView;
    private View mRootView;

    private ArrayList<ModelCityInfo.CityBean> mData = new ArrayList<>();
    /**
     * This is read when the fragment object is created, not when its view is. It must not be null,
     * since initData calls equals on it.
     */
    private String mFilterCityCode = BaseApplication.sCitySP.getString("city_code");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept so initData can show or hide the whole fragment.
        mRootView = inflater.inflate(R.layout.dest_fragment_next_station,container,false);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData needs mRootView and stationView, which onCreateView has set by this point.
        initData();
    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                // The filter is updated before initData, which reads it to skip the current city.
                mFilterCityCode = value;
                initData();
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }

    private void initView(View view){
        stationView = view.findViewById(R.id.station_view);
        indView = view.findViewById(R.id.ind_view);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        stationView.setLayoutManager(linearLayoutManager);
        // mData is read at click time, so after a rebuild the tap picks whatever city is now at
        // that position.
        stationView.setAdapter(new DestNextStationAdapter(mData, position -> {
            BaseApplication.getCitySP().putObject("city_code", mData.get(position).getCityId());
        }));
    }

    private void initData(){
        // The list is refilled in place because the adapter was given this same object in
        // initView.
        mData.clear();
        List<ModelCityInfo.CityBean> list = CityUtils.getInstance().getList();
        if(list != null && list.size() > 0){
            mRootView.setVisibility(View.VISIBLE);
            for(ModelCityInfo.CityBean bean : list){
                // The current city is skipped, so a list of 9 cities shows 8.
                if(mFilterCityCode.equals(bean.getCityId())){
                    continue;
                }
                mData.add(bean);
            }
            stationView.getAdapter().notifyDataSetChanged();
            updateView();
        }else{
            mRootView.setVisibility(View.GONE);
        }
    }

    private void updateView(){
        indView.removeAllViews();
        // One dot per page of four, e.g. 7 cities give 2 dots and 8 cities give 2.
        int size = (mData.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        LinearLayoutManager manager = (LinearLayoutManager) stationView.getLayoutManager();
        // NO_POSITION, which is -1, gives -1 / 4 = 0 in integer division, so the first dot is
        // highlighted. An index of 5 selects dot 1.
        int index = manager.findLastCompletelyVisibleItemPosition();
        int current = index / PAGE_SIZE;
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(mRootView.getContext());
            if (i == current) {
                imageView.setImageResource(R.drawable.dest_dot_selected);
            } else {
                imageView.setImageResource(R.drawable.dest_dot_unselected);
            }
            // Adds 10 px of space on each side of each dot.
            imageView.setPadding(10, 0, 10, 0);
            indView.addView(imageView);
        }
        stationView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The snap is based on the first visible item, while the initial dot used the
                    // last completely visible one.
                    int item = manager.findFirstVisibleItemPosition();
                    int offset = 0;

                    // snap to the nearest page start
                    int mod = item % PAGE_SIZE;
                    // Remainders 0 and 1 snap back and 2 and 3 snap forward. For example, item 5
                    // gives mod 1 and offset 4, and item 6 gives mod 2 and offset 8. A -1 position
                    // gives mod -1, which matches no case, so offset stays 0.
                    switch (mod) {
                        case 0:
                            offset = item - mod;
                            break;
                        case 1:
                            offset = item - mod;
                            break;
                        case 2:
                            offset = item - mod + PAGE_SIZE;
                            break;
                        case 3:
                            offset = item - mod + PAGE_SIZE;
                            break;

                    }

                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(offset, 0);

                    // The dot follows the page snapped to; offset 8 selects dot 2.
                    updateIndView(offset);
                }
            }
        });
    }

    private void updateIndView(int index) {
        // Only the dots that exist are updated, so an index past the last page leaves every dot
        // unselected.
        int current = index / PAGE_SIZE;

        for (int i = 0; i < indView.getChildCount(); i++) {
            ImageView imageView = (ImageView) indView.getChildAt(i);
            if (current == i) {
                imageView.setImageResource(R.drawable.dest_dot_selected);
            } else {
                imageView.setImageResource(R.drawable.dest_dot_unselected);
            }
        }
    }
}
