/*
 * Shows one city's items in a three-column grid whose first tile spans two columns.
 * beanMustPlayList is a single list owned here and handed to the adapter. loadData empties it and
 * refills it in place, notifying the adapter each time. Each request sends the city code and the
 * city name. A city change updates both, sets the label and reloads. Tapping a tile opens a web
 * page built from that item's id.
 */
package com.bribetor.dest.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.DesinationMustPlayAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.DestBaseFragment;
import com.bribetor.dest.model.BeanMustPlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesinationMustPlayFragment extends DestBaseFragment {

    private RecyclerView must_play;
    /**
     * The adapter receives this same instance. It is never replaced, only cleared and refilled, so
     * notifyDataSetChanged is enough to show the changes.
     */
    private List<BeanMustPlay.DataBean> beanMustPlayList = new ArrayList<>();
    private DesinationMustPlayAdapter adapter;
    private TextView must_play_name;
    private String strCityCode;
    private String cityName;

    @Override
    protected int setViewLayout() {
        return R.layout.dest_must_play;
    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strCityCode = value;
                // Looks the name up from the new code; the label and the next request both use it.
                cityName = CityUtils.getInstance().getCityName(strCityCode);
                must_play_name.setText(cityName);
                loadData();
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }

    @Override
    protected void initView() {
        must_play = (RecyclerView) getView().findViewById(R.id.must_play);
        must_play_name = (TextView) getView().findViewById(R.id.must_play_name);
    }

    @Override
    protected void initData() {
        strCityCode = BaseApplication.sCitySP.getString("city_code");
        cityName = CityUtils.getInstance().getCityName(strCityCode);
        must_play_name.setText(cityName);
        // Vertical scrolling is switched off on the grid itself by returning false from
        // canScrollVertically.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 0 spans two of the three columns and every other item spans one. With 6
                // items the rows are [0,1], [2,3,4], [5].
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        must_play.setLayoutManager(gridLayoutManager);
        adapter = new DesinationMustPlayAdapter(getActivity(), beanMustPlayList);
        must_play.setAdapter(adapter);
    }

    @Override
    protected void initMethod() {
        loadData();
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void onClickListener() {
        // Attaches the listener only when an adapter already exists; otherwise taps get no
        // listener here.
        if (adapter != null) {
            adapter.setOnItemClickListener(new DesinationMustPlayAdapter.OnItemClickListener() {
                @Override
                public void onClick(BeanMustPlay.DataBean data, int position) {
                    // Uses the id of the item the tapped tile shows, e.g. id "abc" opens
                    // ".../str-view/abc"; the shared list may already be cleared for a new city.
                    String media_url = "http://nav.travelguide.example/webapp/#/str-view/" + data.get_id();
                    BaseWebActivity.browser(getSelfActivity(), media_url);
                }

                @Override
                public void onLongClick(BeanMustPlay.DataBean data, int position) {

                }
            });
        }
    }

    private void loadData() {
        // Empties the grid before the request, so items from the previous city are not shown while
        // the new ones load.
        beanMustPlayList.clear();
        adapter.notifyDataSetChanged();
        DestServer.getMustPlay(strCityCode, cityName, "\u63a8\u8350", new Callback<BeanMustPlay>() {
            @Override
            public void onResponse(Call<BeanMustPlay> call, Response<BeanMustPlay> response) {
                BeanMustPlay body = response.body();
                // Data is used only when the HTTP call succeeded, a body is present and its status
                // is 1. Anything else passes false to setViewVisiable.
                if (response.isSuccessful() && body != null && body.getStatus() == 1) {
                    // An empty data list also passes false, and the list stays empty from the
                    // clear above.
                    if (body.getData().size() != 0) {
                        setViewVisiable(true);
                        // Appends to the shared list and then notifies through the RecyclerView's
                        // current adapter, which is the same adapter.
                        beanMustPlayList.addAll(body.getData());
                        must_play.getAdapter().notifyDataSetChanged();
                    } else {
                        setViewVisiable(false);
                    }
                } else {
                    setViewVisiable(false);
                }
            }

            @Override
            public void onFailure(Call<BeanMustPlay> call, Throwable t) {
                setViewVisiable(false);
            }
        });
    }
}
