/*
 * Fetches icon data for every city once, then fills a five-column grid with the icons for the
 * current city code. The response is cached in mData, and initIcons rebuilds the grid from that
 * cache. When the city code changes, the observer rebuilds from the same cache without a new
 * request. An arrow toggles between showing one row and showing all rows. A tapped icon opens its
 * URL in BaseWebActivity.
 */
package com.bribetor.dest.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.DestIconsAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.DestBaseFragment;
import com.bribetor.dest.model.DestCityIcon;
import com.bribetor.dest.utils.DestIconFactory;

import java.util.ArrayList;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 城市图标宫格，超过一行时可展开/收起
 */
public class DesinationIconsFragment extends DestBaseFragment {

    /**
     * Holds the whole response for all cities and stays null until the first successful response.
     * initIcons returns early while it is null.
     */
    private DestCityIcon mData;
    private RecyclerView recyclerViewIcons;
    private String strCitykey;
    /**
     * Reset to false on every rebuild; after that only the arrow changes it, through updateExtend.
     */
    private boolean isExtend = false;
    private DestIconsAdapter adapter;
    private AppCompatImageView arrow;

    @Override
    protected int setViewLayout() {
        return R.layout.dest_icons_fragment;
    }


    @Override
    protected void onClickListener() {

    }

    @Override
    protected void initView() {
        // Read once here; later city changes arrive through the observer from getCityObserver.
        strCitykey = BaseApplication.getCitySP().getString("city_code");
        recyclerViewIcons = (RecyclerView) getView().findViewById(R.id.icons_view);
        arrow = (AppCompatImageView) getView().findViewById(R.id.arrow);
    }

    @Override
    protected void initData() {
        DestServer.getCityIcons(new Callback<DestCityIcon>() {
            @Override
            public void onResponse(@NonNull Call<DestCityIcon> call, @NonNull Response<DestCityIcon> response) {
                DestCityIcon body = response.body();
                // A non-2xx response and an empty body are handled the same way: false is passed
                // to setViewVisiable and the cache is left untouched.
                if (!response.isSuccessful() || body == null) {
                    setViewVisiable(false);
                    return;
                }

                mData = body;
                initIcons();
            }

            @Override
            public void onFailure(@NonNull Call<DestCityIcon> call, @NonNull Throwable t) {
                setViewVisiable(false);
            }
        });
    }

    @Override
    protected void initMethod() {
    }

    @Override
    protected void initToolBar() {
    }

    public void initIcons() {
        // Guards city changes that arrive before any response has been cached.
        if (mData == null) {
            return;
        }
        // Every rebuild starts collapsed, with the arrow image to match.
        isExtend = false;
        arrow.setImageResource(R.drawable.dest_icons_extend);
        ArrayList<DestCityIcon.CodeBean> code = DestIconFactory.getCodeBean(mData, strCitykey);
        // A null list and an empty list both pass false to setViewVisiable and attach no adapter.
        if (code != null) {
            int size = code.size();
            if (size >= 1) {
                setViewVisiable(true);
            } else {
                setViewVisiable(false);
                return;
            }
            // One row holds five icons, so the arrow shows only when a second row exists: 7 icons
            // show it, 5 hide it.
            if (size > 5) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
            recyclerViewIcons.setLayoutManager(new GridLayoutManager(getContext(), 5));
            // Builds a new adapter on each rebuild and replaces the old one; it gets the column
            // count and the collapsed state.
            adapter = new DestIconsAdapter(code, getActivity(), 5, isExtend);
            recyclerViewIcons.setAdapter(adapter);
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads isExtend when tapped, so each tap flips whatever the current state is.
                    updateExtend(!isExtend);
                }
            });
            adapter.setOnItemClickListener(new DestIconsAdapter.OnItemClickListener() {
                @Override
                public void onClick(DestCityIcon.CodeBean data, int position) {
                    if (data.getUrl().startsWith("/")) {
                        BaseWebActivity.browser(getActivity(), "http://nav.travelguide.example" + data.getUrl());
                    } else {
                        BaseWebActivity.browser(getActivity(), data.getUrl());
                    }
                }
            });
        } else {
            setViewVisiable(false);
        }
    }

    /**
     * Keeps the field, the arrow image and the adapter in step. Only the arrow listener calls it,
     * and that listener exists only after an adapter has been built.
     */
    private void updateExtend(boolean extend) {
        isExtend = extend;
        arrow.setImageResource(extend ? R.drawable.dest_icons_shrink : R.drawable.dest_icons_extend);
        adapter.setExtend(extend);
    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strCitykey = value;
                initIcons();
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }
}
