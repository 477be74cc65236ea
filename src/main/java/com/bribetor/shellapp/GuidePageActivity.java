/*
 * Shows a full-screen guide carousel built from JSON passed in the "page" intent extra, then moves
 * on to MainActivity. onCreate binds the banner and the guide_page_txt button, then initView
 * parses the extra and either skips straight to MainActivity when there are no pages or fills
 * dataBeanList and calls setData. setData has the Banner load each page's picture with Glide and
 * shows the button only on the last page; tapping it opens MainActivity and finishes this
 * activity. The "app_is_first" preference is set true when the guide is skipped and false when it
 * is shown.
 */
package com.bribetor.shellapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.cp4a.baselib.core.BaseActivity;
import com.bribetor.cp4a.baselib.utils.JsonUtil;
import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.shellapp.bean.GuidePageBean;
import com.bribetor.shellapp.widget.ViewPagerTransFormer;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity{

    private Banner banner;
    private TextView guidePageTxt;
    /**
     * Shared by the banner's image list and the page listener, which compares positions with its
     * last index.
     */
    private List<GuidePageBean.DataBean> dataBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_page);

        banner = findViewById(R.id.guide_page_banner);
        guidePageTxt = findViewById(R.id.guide_page_txt);
        initView();
    }

    private void initView() {
        // Cleared first so pages are never appended twice if initView runs again.
        dataBeanList.clear();
        String page = getIntent().getStringExtra("page");
        GuidePageBean guidePageBean = null;
        // Parsing is tried only for a non-empty extra; otherwise guidePageBean stays null and the
        // skip branch below runs.
        if (!StringUtils.isObjectEmpty(page)){
            guidePageBean = JsonUtil.jsonToObject(page, GuidePageBean.class);
        }
        if (StringUtils.isObjectEmpty(guidePageBean)
                 || StringUtils.isObjectEmpty(guidePageBean.getData())
                 || guidePageBean.getData().size() == 0){
            SPUtils.put("app_is_first", true);
            nextMain();
            return;
        }
        dataBeanList.addAll(guidePageBean.getData());
        SPUtils.put("app_is_first", false);
        setData();
    }

    private void nextMain() {
        Intent intent = new Intent(GuidePageActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes the guide from the back stack, so Back in MainActivity does not return
        // here.
        finish();
    }

    private void setData() {

        banner.setImages(dataBeanList);
        banner.setDelayTime(10000);
        banner.isAutoPlay(false);
        banner.setPageTransformer(true, new ViewPagerTransFormer());
        banner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View view) {
                // The banner hands each element of dataBeanList in as path; an empty value or any
                // other type leaves the view untouched.
                if (StringUtils.isObjectEmpty(path) || !(path instanceof GuidePageBean.DataBean)){
                    return;
                }
                GuidePageBean.DataBean dataBean = (GuidePageBean.DataBean) path;
                ImageView pageIv = view.findViewById(R.id.guide_page_item_iv);
                TextView guidePageTxt = view.findViewById(R.id.guide_page_item_txt);
                Glide.with(getApplicationContext()).load(dataBean.getPicUrl()).into(pageIv);
            }

            @Override
            public View createImageView(Context context) {
                // Passing banner as parent lets the item's root layout params resolve, while false
                // leaves attaching the view to the banner.
                return LayoutInflater.from(context).inflate(R.layout.guide_page_item, banner, false);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 3 pages, for example, the button is visible only when position is 2 and
                // hidden for 0 and 1.
                if (position == dataBeanList.size()-1){
                    guidePageTxt.setVisibility(View.VISIBLE);
                }else {
                    guidePageTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();
        guidePageTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before navigating so a second tap cannot start MainActivity twice.
                guidePageTxt.setEnabled(false);
                nextMain();

            }
        });
    }
}
