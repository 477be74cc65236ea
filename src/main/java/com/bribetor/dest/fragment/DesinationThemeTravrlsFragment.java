/*
 * Shows a horizontal list of theme travel entries for the current city, fetched from the server by
 * city name. initData reads the city code from the shared city preferences and binds the list to
 * the adapter. loadData runs from initMethod, and again each time the city observer reports a new
 * "city_code". A failed call or a response with no entries hides the view; otherwise the shared
 * list is refilled and the adapter notified. The "more" label opens a web page built from the city
 * name.
 */
package com.bribetor.dest.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.DesinationThemeTravelAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.DestBaseFragment;
import com.bribetor.dest.model.DestThemeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesinationThemeTravrlsFragment extends DestBaseFragment {

    private RecyclerView travelRecyclerView;
    private DesinationThemeTravelAdapter adapter;
    private String strKey;

    /**
     * This same list object is handed to the adapter in initData and is refilled in place by
     * insertData.
     */
    private List<DestThemeBean.DataBean> beanThemeTravelList = new ArrayList<>();
    private TextView more;

    @Override
    protected int setViewLayout() {
        return R.layout.dest_theme_travels;
    }

    @Override
    protected void initView() {
        more = (TextView) getView().findViewById(R.id.more);
        travelRecyclerView = (RecyclerView)getView().findViewById(R.id.travels_recycler_view);
    }

    @Override
    protected void initData() {
        // The code is read once here; later city changes reach strKey only through the observer
        // from getCityObserver.
        strKey = BaseApplication.sCitySP.getString("city_code");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // travelRecyclerView comes from initView, so initView must have run before this, or the
        // call would throw.
        travelRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DesinationThemeTravelAdapter(getContext(),beanThemeTravelList);
        travelRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onClickListener() {
        //焦点游更多
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityUtils cityUtils = CityUtils.getInstance();
                // The name is looked up at click time, so the page follows the latest strKey after
                // a city change.
                String cityName= cityUtils.getCityName(strKey);
                BaseWebActivity.browser(getContext(),"http://cityguide.example/webapp/#/str-des-view/1/" +
                        cityName + "/" + 2);
            }
        });
    }

    @Override
    protected void initMethod() {
        loadData();
    }

    private void loadData(){
        // The server is queried by city name, not by code, so the code in strKey is converted
        // first.
        DestServer.getThemeTravrls(CityUtils.getInstance().getCityName(strKey), new Callback<DestThemeBean>() {
            @Override
            public void onResponse(@NonNull Call<DestThemeBean> call, @NonNull Response<DestThemeBean> response) {
                DestThemeBean bean = response.body();
                // A null data list and an empty one are both treated as no data and hide the view.
                if(!response.isSuccessful() || bean == null || StringUtils.isObjectEmpty(bean.getData())
                        || bean.getData().size() == 0){
                    setViewVisiable(false);
                    return;
                }
                insertData(bean);
                setViewVisiable(true);
            }

            @Override
            public void onFailure(@NonNull Call<DestThemeBean> call, @NonNull Throwable t) {
                setViewVisiable(false);
            }
        });
    }

    private void insertData(DestThemeBean bean){
        // Clearing first means a reload for a new city replaces the old entries instead of adding
        // to them.
        beanThemeTravelList.clear();
        beanThemeTravelList.addAll(bean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                // strKey is set before loadData because loadData reads it to build the request.
                strKey = value;
                loadData();
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }

    @Override
    protected void initToolBar() {

    }
}
