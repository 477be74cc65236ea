/*
 * Shows an auto-playing image banner built from HomeBanner items passed in the fragment arguments
 * under "banner", and opens the tapped item's target address in BaseWebActivity. initView first
 * draws a white curved mask bitmap sized to the screen width. It then collects the image paths in
 * mData order and starts the banner, so a click position indexes mData directly.
 * notifiedBannerStart relies on loadData having set mData.
 */
package com.bribetor.home.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.DeviceUtils;
import com.bribetor.home.R;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentBannerBinding;
import com.bribetor.home.model.HomeBanner;
import com.bribetor.home.widget.HomeImageLoader;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class HomeBannerFragment extends HomeBaseFragment<HomeFragmentBannerBinding>
        implements OnBannerListener {
    ArrayList<HomeBanner> mData;

    @Override
    public void OnBannerClick(int position) {
        BaseWebActivity.browser(getContext(), mData.get(position).getTarUrl());
    }

    @Override
    protected void loadData() {
        if (getArguments() == null) {
            mData = new ArrayList<>();
        } else {
            mData = getArguments().getParcelableArrayList("banner");
        }
    }

    private void notifiedBannerStart() {
        // Without a banner view nothing is configured or started.
        if (binding.banner == null) {
            return;
        }

        ArrayList<String> imagePaths = new ArrayList<>();
        for (HomeBanner banner : mData) {
            imagePaths.add(banner.getImagePath());
        }

        // Each page shows for 8000 ms with the indicator on the right, and this fragment receives
        // the clicks.
        binding.banner.setImageLoader(new HomeImageLoader())
                .setIndicatorGravity(BannerConfig.RIGHT)
                .setDelayTime(8000)
                .setOnBannerListener(this)
                .setImages(imagePaths)
                .start();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_banner;
    }

    @Override
    protected void initView() {
        createBannerMask();

        notifiedBannerStart();
    }

    /**
     * 创建背景遮罩
     */
    private void createBannerMask() {
        int displayWidth = DeviceUtils.getScreenSize(binding.bannerMask.getContext()).width();
        float radius = displayWidth * 1.2f;

        // Height is width × 5 / 131 in integer math, e.g. 1080 × 5 / 131 = 41 px.
        Bitmap bitmap = Bitmap.createBitmap(displayWidth, displayWidth * 5 / 131, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // With width 1080 the radius is 1296, so the oval spans x −216 to 1296 and y 0 to 259.2.
        // It is centred at x 540 and touches the top only there, which leaves an upward white arc
        // with transparent top corners in the 41-px strip.
        canvas.drawOval(new RectF((float) displayWidth - radius, 0, radius, radius * 0.2f), paint);

        binding.bannerMask.setImageBitmap(bitmap);
    }
}
