/*
 * Shows a rotating card of nearby points of interest for the selected city, but only when the
 * device's located city matches that city. init cancels any running timer, hides the panel, clears
 * the list and asks for a location fix. On a match it stores the device coordinates and requests
 * nearby entries from the server. A usable reply fills dataBeanList and starts a Timer whose ticks
 * are posted to the main thread through timerHandler, calling showEntry with a growing index every
 * 3 seconds. A city change re-runs init through the city observer, and onDestroy cancels the
 * timer.
 */
package com.bribetor.dest.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bribetor.cp4a.baselib.baidu.BaiduLocation;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.DestBaseFragment;
import com.bribetor.dest.model.BeanPeriphery;
import com.bribetor.dest.utils.DestGeoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesinationPeripheryFragment extends DestBaseFragment {

    private TextView periphery_name;
    private TextView periphery_text;
    private TextView periphery_m;
    private LinearLayout percent_linear;
    private TextView more_guide;
    private String strCityKey;
    /**
     * Null while nothing rotates; init and onDestroy cancel it and null it, and startTimer creates
     * one when it is null.
     */
    private Timer timer;

    /**
     * Entries from the latest usable periphery reply; emptied at the start of each init so a list
     * for an earlier city never rotates.
     */
    private List<BeanPeriphery.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Bound to the looper of the thread that constructs the fragment; timer ticks run on a
     * background thread, so they are posted through this handler before showEntry touches views.
     */
    private Handler timerHandler = new Handler();
    /**
     * Only ever increments. showEntry takes it modulo the list size, so with 3 entries tick 7 shows
     * entry 1.
     */
    private int index = 0;


    /**
     * Starting coordinates that showEntry measures from until a location fix in init overwrites
     * both fields.
     */
    double longitude = 103.83430480957031 ;
    double latitude = 36.06108856201172;


    @Override
    protected Observer getCityObserver() {
        // Each new "city_code" value replaces strCityKey and restarts the whole locate-and-fetch
        // cycle.
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strCityKey = value;
                init();
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!StringUtils.isObjectEmpty(timer)){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int setViewLayout() {
        return R.layout.dest_periphery_fragment;
    }

    @Override
    protected void initView() {
        periphery_name = (TextView) getView().findViewById(R.id.periphery_name);
        periphery_text = (TextView) getView().findViewById(R.id.periphery_text);
        periphery_m = (TextView) getView().findViewById(R.id.periphery_m);
        more_guide = (TextView) getView().findViewById(R.id.more_guide);
        percent_linear = (LinearLayout) getView().findViewById(R.id.percent_linear);
    }

    @Override
    protected void initData() {
        dataBeanList.clear();
        // Seeds strCityKey from the stored city; the city observer replaces it on later changes.
        strCityKey = BaseApplication.getCitySP().getString("city_code");
    }

    @Override
    protected void onClickListener() {
        percent_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click targets open the same page, built from the city code read at click
                // time rather than from strCityKey.
                String url = "http://nav.travel-portal.example/around?id=" + SPUtils.getString("city_code");
                BaseWebActivity.browser(getContext(),url);

            }
        });

        more_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://nav.travel-portal.example/around?id=" + SPUtils.getString("city_code");
                BaseWebActivity.browser(getContext(),url);
            }
        });
    }

    @Override
    protected void initMethod() {
        init();
    }


    /**
     * Runs the full refresh: stop rotation, hide, locate, compare cities, fetch, then rotate; the
     * panel is shown again only on a usable reply.
     */
    public void init() {

        // Cancelling first means a repeated init never leaves two timers rotating the same list.
        if (!StringUtils.isObjectEmpty(timer)) {
            timer.cancel();
            timer = null;
        }
        setViewVisiable (false);
        dataBeanList.clear();

        BaiduLocation baiduLocation = new BaiduLocation(getActivity());
        baiduLocation.setOnBaiduLocationListener(new BaiduLocation.OnBaiduLocationListener() {
            @Override
            public void onReceiverLocation(BDLocation bdLocation) {
                if(StringUtils.isObjectEmpty(CityUtils.getInstance().getCityName(strCityKey))) {
                    // No known city name for the key, so there is nothing to compare the location
                    // with; the panel stays hidden and no request is made.
                    setViewVisiable(false);
                } else {
                    //定位城市与当前城市不一致时隐藏
                    if(bdLocation.getCity().indexOf(CityUtils.getInstance().getCityName(strCityKey)) < 0) {
                        setViewVisiable(false);
                    } else {
                        // Stored before the request so showEntry measures distance from the device.
                        DesinationPeripheryFragment.this.latitude = bdLocation.getLatitude();
                        DesinationPeripheryFragment.this.longitude = bdLocation.getLongitude();

                        //获取周边数据
                        DestServer.getPeriphery(longitude, latitude, new Callback<BeanPeriphery>() {
                            @Override
                            public void onResponse(Call<BeanPeriphery> call, Response<BeanPeriphery> response) {
                                // After onDestroy no timer may start: nothing would cancel it.
                                if (!isAdded()) {
                                    return;
                                }
                                BeanPeriphery periphery = response.body();
                                // A reply is usable only with status 1 and a non-empty data list;
                                // any other reply, including a null body, hides the panel.
                                if(periphery != null && periphery.getStatus() ==1
                                        && !StringUtils.isObjectEmpty(periphery.getData())
                                        && periphery.getData().size() > 0) {
                                    // Clearing again keeps the list to exactly one reply's entries
                                    // if two replies arrive.
                                    dataBeanList.clear();
                                    dataBeanList.addAll(periphery.getData());

                                    // The first task fires with no delay, but its showEntry is
                                    // queued on timerHandler, so it runs after this callback and
                                    // after the panel is made visible.
                                    startTimer();
                                    setViewVisiable(true);
                                } else {
                                    setViewVisiable(false);
                                }
                            }

                            @Override
                            public void onFailure(Call<BeanPeriphery> call, Throwable t) {
                                setViewVisiable (false);
                            }
                        });
                    }
                }

            }

            // Left empty; only onReceiverLocation drives the panel.
            @Override
            public void onLatLng(Double longitude, Double latitude) {

            }
        });


    }

    /**
     * Chooses the entry at index modulo the list size, for example index 4 with 3 entries shows
     * entry 1. It then sets title, slogan and the distance from the stored device coordinates to
     * the entry's own coordinates. An empty list hides the panel instead.
     */
    public void showEntry(int index){
        if(dataBeanList.size() == 0) {
            setViewVisiable (false) ;
            return ;
        }
        if(index % dataBeanList.size() < dataBeanList.size()){
            int num = index % dataBeanList.size() ;
            periphery_name.setText(dataBeanList.get(num).get_source().getTitle());
            periphery_text.setText(dataBeanList.get(num).get_source().getSlogan());

            // Entry coordinates arrive as strings and are passed unchanged to
            // DestGeoUtils.getDistance, together with the numeric device coordinates.
            String latitudeScenics = dataBeanList.get(num).get_source().getLatitude();
            String longitudeScenics = dataBeanList.get(num).get_source().getLongitude();

            String distance = DestGeoUtils.getDistance(latitude,longitude,latitudeScenics,longitudeScenics);
            periphery_m.setText(distance);
        }
    }

    /**
     * Reuses an existing timer; every call schedules another 3-second task on it, so callers
     * cancel first, as init does.
     */
    public void startTimer(){
        if (StringUtils.isObjectEmpty(timer)) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask () {
            public void run () {
                timerHandler.post(new Runnable() {
                    public void run() {
                        // Post-increment passes the current value, so the first tick shows entry 0
                        // and the next shows entry 1.
                        showEntry(index++) ;
                    }
                });
            }
        }, 0, 3000);  // 0 秒后开始，每隔 3 秒执行一次
    }


    @Override
    protected void initToolBar() {

    }
}
