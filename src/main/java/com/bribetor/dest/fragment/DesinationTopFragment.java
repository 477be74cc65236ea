/*
 * Fills the top header for the current city: its name, a weather summary from the server, a
 * background image and a rotating banner of travel items. initData reads the city code from the
 * shared city preferences. initMethod loads the weather and the banner, and the city observer
 * repeats both after storing the new code. The weather success path and the banner success path
 * both return early unless the fragment is added. Tapping the name opens DestAddressNameActivity,
 * which writes a chosen code under "city_code"; tapping the weather block opens a web page for the
 * code.
 */
package com.bribetor.dest.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.DestBaseFragment;
import com.bribetor.dest.base.HomeBaseCallback;
import com.bribetor.dest.model.BeanTopTravel;
import com.bribetor.dest.model.BeanWeather;
import com.bribetor.home.utils.HomeGlideRoundTransform;
import com.bribetor.dest.widget.DestBanner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesinationTopFragment extends DestBaseFragment {
    private DestBanner banner;
    private ImageView topBgIv;
    private TextView dest_name;
    private LinearLayout right_weather;
    private ImageView weatherIcon;
    private TextView weather;
    private TextView low;
    private TextView high;
    /**
     * Holds the first weather entry from the last successful response.
     */
    private BeanWeather.DataBean mData;
    private List<BeanTopTravel> beanTopTravelList = new ArrayList<>();
    private String strCityCode ;
    
    @Override
    protected int setViewLayout() {
        return R.layout.dest_video_top_fragment;
    }

    @Override
    protected void initView() {
        // With no view yet, every view field keeps its previous value.
        if (getView() != null) {
            weatherIcon = (ImageView)getView().findViewById(R.id.weather_ic);
            weather = (TextView)getView().findViewById(R.id.weather);
            low = (TextView)getView().findViewById(R.id.low);
            high = (TextView)getView().findViewById(R.id.high);

            dest_name = (TextView)getView().findViewById(R.id.dest_name);
            right_weather = (LinearLayout)getView().findViewById(R.id.right_weather);

            banner = (DestBanner)getView().findViewById(R.id.top_banner);
            topBgIv = (ImageView)getView().findViewById(R.id.top_bg_iv) ;

        }
    }

    @Override
    protected void initData() {
        // Both loaders read this field, so it has to be set before initMethod runs.
        strCityCode = BaseApplication.sCitySP.getString("city_code");
    }

    @Override
    protected void onClickListener() {
        dest_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DestAddressNameActivity.class);
                startActivity(intent);
            }
        });

        right_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The weather page is addressed by city code, unlike the banner query, which uses
                // the name.
                BaseWebActivity.browser(getContext(), "http://cityguide.example/weather/" + strCityCode) ;
            }
        });
    }

    @Override
    protected void initMethod() {
        loadWeatherData();
        // The code picks the background image and the name is sent in the banner query.
        loadBannerData(strCityCode,CityUtils.getInstance().getCityName(strCityCode));

    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strCityCode = value;
                // Views are looked up again from the current root before the reload touches them.
                initView();
                loadWeatherData();
                loadBannerData(strCityCode,CityUtils.getInstance().getCityName(strCityCode));
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }

    public void loadWeatherData(){
        // The name is shown at once, while the weather block stays hidden until a response with
        // data arrives, so the previous city's weather is not left on screen during the load.
        dest_name.setText(CityUtils.getInstance().getCityName(strCityCode));
        right_weather.setVisibility(View.INVISIBLE);
        DestServer.getWeather(strCityCode, new Callback<BeanWeather>() {
            @Override
            public void onResponse(@NonNull Call<BeanWeather> call, @NonNull Response<BeanWeather> response) {
                // Glide can't load into the page once it is left (its activity destroyed).
                if (!isAdded()) {
                    return;
                }
                BeanWeather bean = response.body();
                // A failed response, a missing body, or a null or empty list keeps the block
                // hidden.
                if(!response.isSuccessful()|| bean == null || bean.getData() == null || bean.getData().size() == 0){
                    right_weather.setVisibility(View.INVISIBLE);
                    return;
                }
                right_weather.setVisibility(View.VISIBLE);

                // Only the first entry is shown; any others are ignored.
                mData = bean.getData().get(0);
                Glide.with(right_weather.getContext()).load(mData.getWeatherIcon()).into(weatherIcon);

                weather.setText(mData.getWeather());
                low.setText(mData.getLow());
                high.setText(mData.getHigh());
            }

            @Override
            public void onFailure(@NonNull Call<BeanWeather> call, @NonNull Throwable t) {
                right_weather.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void loadBannerData(final String strCityCode,final String strCityName){
        beanTopTravelList.clear();
        // The background image URL is the city code plus ".png". It loads on its own, whatever the
        // banner call returns.
        Glide.with(banner.getContext()).load("http://cityguide.example/webappService/gs/images/city-banner/" + strCityCode + ".png").into(topBgIv);
        // onError is empty, so on error the banner keeps whatever it showed before.
        DestServer.getTopTravel(strCityName, new HomeBaseCallback<BeanTopTravel>() {
            @Override
            protected void onSuccess(BeanTopTravel bean) {
                if (!isAdded()) {
                    return;
                }
                // Any status other than 1 leaves the banner as it was and does not call start().
                if (bean.getStatus() == 1) {
                    // With status 1 but null data, visibility is left unchanged and start()
                    // still runs below; empty data hides the banner.
                    if(bean.getData() != null) {
                        if (bean.getData().size() == 0) {
                            banner.setVisibility(View.INVISIBLE);
                            return;
                        } else {
                            banner.setVisibility(View.VISIBLE);
                        }
                        banner.setImages(bean.getData());
                        // Each slide stays for 10000 ms, that is 10 seconds.
                        banner.setDelayTime(10000);
                        // The loader runs for each banner page, and path is one element of the
                        // list passed to setImages.
                        banner.setImageLoader(new ImageLoaderInterface() {
                            @Override
                            public void displayImage(Context context, Object path, View itemView) {
                                ImageView ivImage = (ImageView) itemView.findViewById(R.id.banner_iv);
                                TextView txtTitle = (TextView) itemView.findViewById(R.id.banner_txt);
                                ImageView ivVideo = (ImageView) itemView.findViewById(R.id.banner_video);
                                // The video icon is hidden first, so a reused page does not keep
                                // it from an earlier item.
                                ivVideo.setVisibility(View.GONE);
                                // Any other path type, or an item with no source, leaves the image
                                // and title as inflated.
                                if (path instanceof BeanTopTravel.DataBean) {
                                    BeanTopTravel.DataBean item = (BeanTopTravel.DataBean) path;
                                    if (item.get_source() != null) {
                                        String image = "";
                                        // An item with at least one video gets the play icon and a
                                        // fixed video cover image. Any other item loads its title
                                        // image from a server path prefix.
                                        if (item.get_source().getVideos() != null && item.get_source().getVideos().size() > 0) {
                                            ivVideo.setVisibility(View.VISIBLE);
                                            image = "http://cityguide.example/webappService/gs/video/city-video/620300.jpg";
                                            // Both branches pass the image through
                                            // HomeGlideRoundTransform, built with the value 5.
                                            Glide.with(context).load(image).apply(new RequestOptions().transform(new HomeGlideRoundTransform(getContext(), 5))).into(ivImage);
                                        } else {
                                            ivVideo.setVisibility(View.GONE);
                                            image ="http://203.0.113.10:8090/wtcp-mfs/" + item.get_source().getTitleImage();
                                            Glide.with(context).load(image).apply(new RequestOptions().transform(new HomeGlideRoundTransform(getContext(), 5))).into(ivImage);
                                        }
                                        txtTitle.setText(item.get_source().getTitle());
                                    }
                                }
                            }

                            @Override
                            public View createImageView(Context context) {
                                // The banner is passed as parent for layout params only; attach is
                                // false, so the banner adds the view itself.
                                return LayoutInflater.from(context).inflate(R.layout.dest_top_banner_item, banner, false);
                            }
                        });
                    }
                    // This also runs when data is null; in that case the images and loader set
                    // before are used.
                    banner.start();
                }
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    @Override
    protected void initToolBar() {

    }
}
