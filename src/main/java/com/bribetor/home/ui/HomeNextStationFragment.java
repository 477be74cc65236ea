/*
 * Shows a horizontal strip of cities taken from CityUtils, and hides the whole section when that
 * list is null or empty. The fragment's mData list is given to HomeNextStationAdapter in initView.
 * initData then clears and refills that same instance and notifies the adapter. initData runs from
 * onViewCreated and again each time the city observer reports a new city_code. Tapping a city
 * either writes its id to the city preferences or, when it already equals the stored city_code,
 * signals HomeNextStationObservable instead.
 */
package com.bribetor.home.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseFragment;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.model.ModelCityInfo;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.home.R;
import com.bribetor.home.adapter.HomeNextStationAdapter;
import com.bribetor.home.utils.HomeNextStationObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class HomeNextStationFragment extends BaseFragment {

    /**
     * initData clears and refills this instance rather than replacing it, then notifies the
     * adapter that was given it in initView.
     */
    private ArrayList<ModelCityInfo.CityBean> mData;
    private String mFilterCityCode;
    private TextView title;
    private TextView more;
    private View mRootView;
    private RecyclerView stationView;

    public HomeNextStationFragment() {
        super();
        mData = new ArrayList<>();
        // Read once at construction from the shared city preferences; the observer below
        // overwrites it whenever city_code changes.
        mFilterCityCode = BaseApplication.sCitySP.getString("city_code");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false so the fragment system adds the view itself; mRootView is kept so
        // initData can show or hide the whole section.
        mRootView = inflater.inflate(R.layout.home_fragment_next_station, container, false);
        title = mRootView.findViewById(R.id.title);
        more = mRootView.findViewById(R.id.more);
        title.setText("下一站出发");
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.more) {
                    BaseWebActivity.browser(getContext(), "http://portal.example/#/destination-list");

                }
            }
        });
        // initView must run here, before onViewCreated calls initData, because initData reaches
        // the adapter through stationView.
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }


    @Override
    protected Observer getCityObserver() {
        // Watches the city_code key; each update stores the new code and rebuilds the list, which
        // needs the views from onCreateView to exist already.
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                mFilterCityCode = value;
                initData();
            }

            @Override
            public void updateList(String key, String value) {

            }

        };
    }

    private void initView(View view) {
        stationView = view.findViewById(R.id.station_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stationView.setLayoutManager(linearLayoutManager);
        stationView.setAdapter(new HomeNextStationAdapter(mData, new HomeNextStationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Compares the tapped city's id with the stored city_code. When they are equal the
                // stored value would not change, so the id (made a String by + "") is posted to
                // HomeNextStationObservable; otherwise the new id is written to city_code.
                if (TextUtils.equals(BaseApplication.getCitySP().getString("city_code"), mData.get(position).getCityId())) {
                    HomeNextStationObservable.getInstance().setChange(mData.get(position).getCityId() + "");
                } else {
                    BaseApplication.getCitySP().putObject("city_code", mData.get(position).getCityId());
                }
            }
        }));
    }

    private void initData() {
        mData.clear();
        List<ModelCityInfo.CityBean> list = CityUtils.getInstance().getList();
        // A null or empty list sets the root to GONE so the section takes no space; mData stays
        // empty from the clear above.
        if (list != null && list.size() > 0) {
            mRootView.setVisibility(View.VISIBLE);
            mData.addAll(list);
            stationView.getAdapter().notifyDataSetChanged();
        } else {
            mRootView.setVisibility(View.GONE);
        }
    }

}
