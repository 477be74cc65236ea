/*
 * Shows a fixed drawable as a tappable ad image. On tap it asks the installed WeChat client,
 * through the WeChat Open SDK, to open the release build of a mini program. initView loads the
 * image, attaches the click listener and makes the section visible.
 */
package com.bribetor.home.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bribetor.home.R;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentAdBinding;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *  微信小程序
 */
public class HomeADFragment extends HomeBaseFragment<HomeFragmentAdBinding> {

    private String mImageUrl;
    private String mTarUrl;

    /** 微信开放平台应用ID **/
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /** 微信API **/
    private IWXAPI api;
    
    
    @Override
    protected void loadData() {
        mImageUrl =
                "http://app.site-provider.example/webappService/gs/images/home-topic/pic_01.jpg";
        mTarUrl =
                "https://app.site-provider.example/scenic/panos";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_ad;
    }

    @Override
    protected void initView() {
        Glide.with(this)
                .load(R.drawable.ai_xiaozhi)
                .into(binding.adView);

        // clickListener is a field initialiser, so it is already assigned when initView runs.
        binding.adView.setOnClickListener(clickListener);

        // 默认显示
        setViewVisiable(true);
    }


    /**
     * 点击事件，打开小程序
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A new IWXAPI is made for the current activity on every tap and stored in api,
            // replacing the previous one.
            api = WXAPIFactory.createWXAPI(getActivity(), APP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版

            // sendReq hands the filled-in request to the WeChat client.
            api.sendReq(req);
        }
    };
}
