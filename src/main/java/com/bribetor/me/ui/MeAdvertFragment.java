/*
 * Shows one advert image fetched from the banner service and opens its link when tapped. initView
 * starts the request for a fixed city code and keeps the reply in body. The click listener set in
 * initData reads the same field, and only the first entry is ever used.
 */
package com.bribetor.me.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.me.R;
import com.bribetor.me.api.MeServer;
import com.bribetor.me.base.BaseMeFragment;
import com.bribetor.me.model.ImageBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeAdvertFragment extends BaseMeFragment {
    private ImageView meAdvertIv;
    /**
     * Stays null until a non-null response arrives, so taps before then, or after an empty reply,
     * do nothing.
     */
    private ArrayList<ImageBean> body;

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_me_advert;
    }

    @Override
    protected void initView(View view) {
        meAdvertIv = view.findViewById(R.id.me_advert_iv);

        String cityCode = "620000";

        MeServer.getBanner(cityCode, new Callback<ArrayList<ImageBean>>() {
            @Override
            public void onResponse(Call<ArrayList<ImageBean>> call, Response<ArrayList<ImageBean>> response) {
                // An error reply gives a null body, which skips the image load.
                body = response.body();
                if (body != null && !body.isEmpty()) {
                    String imgUrl = body.get(0).getTitleImage();
                    Glide.with(getSelfActivity()).load(imgUrl).into(meAdvertIv);
                }
            }

            // On failure the image view keeps whatever the layout gave it.
            @Override
            public void onFailure(Call<ArrayList<ImageBean>> call, Throwable t) {

            }
        });

    }

    @Override
    protected void initData() {
        // Relies on initView having already assigned meAdvertIv.
        meAdvertIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (body == null || body.isEmpty()) {
                    return;
                }
                BaseWebActivity.browser(getSelfActivity(),body.get(0).getLink());
            }
        });
    }

    @Override
    protected void initMethod() {

    }

    @Override
    protected void initToolBar() {

    }
}
