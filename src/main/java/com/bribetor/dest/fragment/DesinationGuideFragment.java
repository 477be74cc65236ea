/*
 * City guide section that reads the current city code, fetches search results for the city's name,
 * and shows the first result's description plus up to six anchor titles that each link to a detail
 * page. Results load in initMethod and again whenever the city observer reports a new code. A
 * failed response, a status other than 1, an empty result or a network failure hides the section,
 * and a later success shows it again. The more text opens the city's overview page for the same
 * city name, and each anchor text opens the page named by the tag loadData stored on it.
 */
package com.bribetor.dest.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.dest.R;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.DestBaseFragment;
import com.bribetor.dest.model.DestSearchBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 目的地导览
 */

public class DesinationGuideFragment extends DestBaseFragment implements View.OnClickListener {
    /**
     * City code from the city store; the observer replaces it, so later clicks and loads use the
     * new city.
     */
    private String strKey;
    private TextView moreGuide,guide_text, guide_text1,guide_text2,guide_text3,guide_text4,guide_text5,guide_text6;
    /**
     * Source of the first search hit; only index 0 of the results is used.
     */
    private DestSearchBean.DataBean.SourceBean mData;
    private String _id;

    @Override
    protected int setViewLayout() {
        return R.layout.dest_guide;
    }

    @Override
    protected void initView() {
        moreGuide =(TextView) getView().findViewById(R.id.moreguide);
        guide_text=(TextView) getView().findViewById(R.id.guide_text);
        guide_text1 = (TextView) getView().findViewById(R.id.guide_text1);
        guide_text2 = (TextView) getView().findViewById(R.id.guide_text2);
        guide_text3 = (TextView) getView().findViewById(R.id.guide_text3);
        guide_text4 = (TextView) getView().findViewById(R.id.guide_text4);
        guide_text5 = (TextView) getView().findViewById(R.id.guide_text5);
        guide_text6 = (TextView) getView().findViewById(R.id.guide_text6);
    }

    @Override
    protected void initData() {
        // initData runs before onClickListener and initMethod, so strKey is set by the time the
        // listener and the first load read it.
        strKey = BaseApplication.getCitySP().getString("city_code");
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void onClickListener() {
        // The guide texts use this class as their listener, while the more text gets its own, so
        // onClick only ever sees tagged views.
        moreGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //城市导览
                String cityName = CityUtils.getInstance().getCityName(strKey);
                // The city name is looked up from strKey at click time, so it follows city
                // changes.
                String url = "http://nav.travel-portal.example/webapp/" + "#/str-des-view/0/" + cityName + "/0";
                BaseWebActivity.browser(getContext(), url);
            }
        });
    }

    @Override
    protected void initMethod() {
        loadData();
    }

    private void loadData() {
        String cityName = CityUtils.getInstance().getCityName(strKey);
        DestServer.getSurroundData(cityName, new Callback<DestSearchBean>() {
            @Override
            public void onResponse(@NonNull Call<DestSearchBean> call, @NonNull Response<DestSearchBean> response) {
                DestSearchBean result = response.body();
                // Any of these conditions hides the section and leaves the texts from the previous
                // load as they were.
                if (!response.isSuccessful() || result == null || result.getStatus() != 1 || result.getData().size() == 0) {
                    setViewVisiable(false);
                    return;
                }
                setViewVisiable(true);
                mData = result.getData().get(0).get_source();
                //_id 详情数据使用
                _id = result.getData().get(0).get_id();
                List<String> url = new ArrayList<>();
                List<String> content = new ArrayList<>();
                for (int i = 0; i < mData.getCatalog().size(); i++) {
                    for (int j = 0; j < mData.getCatalog().get(i).getAnchor().size(); j++) {
                        // The tag has the form id/catalog index/anchor index, such as <id>/1/0 for
                        // the first anchor of the second catalog; Locale.CHINA only fixes how the
                        // digits are formatted.
                        url.add(String.format(Locale.CHINA, "%s/%d/%d", _id, i, j));
                        content.add(mData.getCatalog().get(i).getAnchor().get(j).getAnchorName());
                        // The inner break and the matching outer check together stop at six
                        // entries across all catalogs; for example, catalogs with 4 and 5 anchors
                        // give all 4 from the first and 2 from the second.
                        if (url.size() == 6) {
                            break;
                        }
                    }
                    if (url.size() == 6) {
                        break;
                    }
                }
                List<TextView> textViews = new ArrayList<>(Arrays.asList(guide_text1, guide_text2, guide_text3, guide_text4, guide_text5, guide_text6));
                // Only the first url.size() text views are filled and made clickable; the rest are
                // emptied, so a city with fewer anchors keeps none of the previous city's.
                for (int i = 0; i < textViews.size(); i++) {
                    TextView textView = textViews.get(i);
                    textView.setText(i < url.size() ? content.get(i) : "");
                    textView.setTag(i < url.size() ? url.get(i) : null);
                    textView.setOnClickListener(i < url.size() ? DesinationGuideFragment.this : null);
                }
                // The description is taken from the first catalog only.
                guide_text.setText(mData.getCatalog().get(0).getDescription());
            }

            @Override
            public void onFailure(@NonNull Call<DestSearchBean> call, @NonNull Throwable t) {
                // A failure hides the section, and nothing retries until the next city change.
                setViewVisiable(false);
            }
        });
    }

    /**
     * 监听城市切换
     */
    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                // The new value is used directly instead of being read again from the store.
                strKey = value;
                loadData();
            }

            @Override
            public void updateList(String key, String value) {

            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the six guide texts use this listener. Each carries the id/catalog/anchor tag that
        // loadData set on it.
        String nativeUrl = "http://nav.travel-portal.example/webapp/" + "#/str-des-sel-view/" + v.getTag();
        BaseWebActivity.browser(getContext(), nativeUrl);
    }
}
