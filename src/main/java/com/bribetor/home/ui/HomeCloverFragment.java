/*
 * Fetches a list of HomeCloverBean through HomeServer.getHomeClover and uses the first entry only.
 * It shows that entry's icon and opens its link in BaseWebActivity on tap. A failed call or an
 * empty or null body hides the section with setViewVisiable(false). All work happens in the
 * asynchronous callback started from loadData, so initView has nothing to do.
 */
package com.bribetor.home.ui;

import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.api.HomeServer;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeCloverFragmentBinding;
import com.bribetor.home.model.HomeCloverBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCloverFragment extends HomeBaseFragment<HomeCloverFragmentBinding> {
    @Override
    protected int getLayoutID() {
        return R.layout.home_clover_fragment;
    }

    @Override
    protected void loadData() {

        // 从服务器获取数据
        HomeServer.getHomeClover(new Callback<ArrayList<HomeCloverBean>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<HomeCloverBean>> call,
                                   @NonNull final Response<ArrayList<HomeCloverBean>> response) {

                // The answer can come after the section was left or replaced: nothing to show then.
                if (!isAdded()) {
                    return;
                }
                // Retrofit gives a null body for a non-2xx response, so that case hides the
                // section too.
                final ArrayList<HomeCloverBean> body = response.body();
                if (body != null && !body.isEmpty()) {
                    // The icon is a path appended to a fixed base address.
                    Glide.with(getActivity())
                            .load("http://app.site-provider.example/webappService/gs/" + body.get(0).getIcon())
                            .into(binding.cloverImg);
                    binding.cloverImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The address is built at tap time from the captured body, with the
                            // link placed after the "#" of the site address.
                            String url = "http://app.site-provider.example/#" + body.get(0).getLink();
                            BaseWebActivity.browser(getActivity(), url);
                        }
                    });
                } else {
                    setViewVisiable(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<HomeCloverBean>> call, @NonNull Throwable throwable) {
                // Network and conversion errors end here and hide the section like an empty
                // answer.
                setViewVisiable(false);
            }
        });
    }

    @Override
    protected void initView() {

    }
}
