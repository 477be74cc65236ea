/*
 * Shows a horizontal row of panorama items fetched through HomeServer.getPanorama, under a title
 * with a more link that opens a web page. initView binds the title and link, attaches an adapter
 * built on the list field, and starts loadData last. The response callback refills that list in
 * place and shows the fragment's view. A failed request hides it.
 */
package com.bribetor.home.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.home.R;
import com.bribetor.home.adapter.HomePanoramaAdapter;
import com.bribetor.home.api.HomeServer;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomePanoramaGansuBinding;
import com.bribetor.home.model.HomePanorama;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePanoramaFragment extends HomeBaseFragment<HomePanoramaGansuBinding> {


    /**
     * Given to HomePanoramaAdapter in initView; insertData only clears and refills it, so the
     * adapter keeps reading the same list.
     */
    private ArrayList<HomePanorama.DataBean> list = new ArrayList<>();
    HomePanoramaAdapter adapter;
    private String strCityCode;

    @Override
    protected int getLayoutID() {
        return R.layout.home_panorama_gansu;
    }

    @Override
    protected void initView() {
        binding.titleView.title.setText("全景甘肃");
        binding.titleView.more.setOnClickListener(onClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.panoramaRecycler.setLayoutManager(linearLayoutManager);
        adapter = new HomePanoramaAdapter(getContext(), list);
        binding.panoramaRecycler.setAdapter(adapter);
        // The request starts only after the adapter exists, because the response callback calls
        // notifyDataSetChanged on it.
        loadData();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            strCityCode = BaseApplication.sCitySP.getString("city_code");
            if (id == R.id.more) {
                BaseWebActivity.browser(getContext(), "https://portal.example/scenic/panos");
            }
        }
    };

    @Override
    public void loadData() {
        HomeServer.getPanorama(new Callback<HomePanorama>() {
            @Override
            public void onResponse(@NonNull Call<HomePanorama> call, @NonNull Response<HomePanorama> response) {
                HomePanorama result = response.body();
                // Only a non-null body with at least one item replaces the list and shows the
                // view; a null body or an empty list changes nothing.
                if (result != null && result.getData().size() != 0) {
                    insertData(result);
                    setViewVisiable(true);
                }

            }

            @Override
            public void onFailure(@NonNull Call<HomePanorama> call, @NonNull Throwable t) {
                setViewVisiable(false);
            }
        });

    }

    /*数据源刷新*/
    private void insertData(HomePanorama result) {
        // Clearing first means each successful response replaces the rows instead of appending to
        // them.
        list.clear();
        list.addAll(result.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setViewVisiable(Boolean isVisible) {
        // A network callback can arrive after the fragment's view is destroyed, when getView()
        // returns null, so visibility is only changed when a view is present.
        if (!StringUtils.isObjectEmpty(getView())) {
            getView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
