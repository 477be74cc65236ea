/*
 * Splash screen that shows a welcome image, walks the user through storage and then location
 * permission, starts location updates and then opens MainActivity. Leaving needs two events in
 * either order: the location step setting canRedirectTo, and the two-second countdown setting
 * downTimerFinish. redirectTo is called after each event and proceeds only once both are set.
 * Alongside this, the welcome API returns an image URL that is stored in application settings and
 * shown right away, and a failed request also tries to redirect.
 */
package com.bribetor.zhly.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.bribetor.zhly.AppApplication;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.api.WelcomeApi;
import com.bribetor.zhly.ui.base.BaseActivity;
import com.bribetor.zhly.ui.main.activity.MainActivity;
import com.bribetor.zhly.utils.BuglyHelper;
import com.bribetor.zhly.utils.ImageLoader;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.ResponseBody;
import com.bribetor.zhly.widget.SimplexToast;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final int ACCESS_FINE_LOCATION = 0x1;
    private static final int WRITE_EXTERNAL_STORAGE = 0x2;


    @BindView(R.id.image_view)
    ImageView imageView;

    /**
     * canRedirectTo is set only in requestFineLocation when location is granted, so the splash
     * cannot move on without that permission.
     */
    boolean canRedirectTo = false;
    boolean downTimerFinish = false;

    @Override
    protected void initData() {
        WelcomeApi.getIndex(this, new JsonCallback<ResponseBody>() {
            @Override
            public void onError(Response<ResponseBody> response) {
                super.onError(response);
                SimplexToast.show(getBaseContext(), "网络错误！请稍后重试");
                redirectTo();
            }

            @Override
            public void onSuccess(Response<ResponseBody> response) {
                // Saving the URL lets initWelcomeView show the server image instead of the bundled
                // one, both now and in the next launch's initView.
                AppApplication.set(AppConfig.WELCOME_PIC_URL, response.body().getString("resUrl"));
                initWelcomeView();
            }
        });
    }

    /**
     * Fires onFinish about two seconds after start; the one-second ticks are unused.
     */
    CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            downTimerFinish = true;
            redirectTo();
        }
    };

    private void redirectTo() {
        // Once the splash has left, a late welcome error calling this again opens nothing.
        if (canRedirectTo && downTimerFinish && !isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void initView() {
        requestExternalStorage();
        // The countdown does not wait for the upgrade check, which may fail or never answer.
        countDownTimer.start();
        BuglyHelper.initBuglyUpgrade(new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }
        });
        // Shows the image saved by an earlier run, or the bundled one when nothing is stored yet,
        // before the API reply arrives.
        initWelcomeView();
    }

    private void initWelcomeView() {
        // Any failure while loading the image is swallowed, so the splash goes on without it.
        try {
            String url = AppApplication.get(AppConfig.WELCOME_PIC_URL, "");
            if (StrUtil.isBlank(url)) {
                // Integer.valueOf boxes the resource id so it is passed as an object rather than
                // an int.
                ImageLoader.loadImage(imageView, Integer.valueOf(R.drawable.welcome));
            } else {
                ImageLoader.loadImage(imageView, url);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onClick(View view) {

    }

    @AfterPermissionGranted(WRITE_EXTERNAL_STORAGE)
    public void requestExternalStorage() {
        // Storage is checked first; only once it is held does the chain move on to location.
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestFineLocation();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "为了方便提供服务，我们需要您的读写权限", WRITE_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(ACCESS_FINE_LOCATION)
    public void requestFineLocation() {
        // After a grant both this annotated method and onPermissionsGranted come here; the second
        // would start locating and the main screen again.
        if (canRedirectTo) {
            return;
        }
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Have permission, start locating and allow leaving the splash screen
            AppApplication.locationClient.startLocation();
            canRedirectTo = true;
            redirectTo();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "为了方便服务,我们需要您的位置信息权限", ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Restarts the chain from storage after any grant. A storage grant leads on to the
        // location request, and a location grant reaches the guard in requestFineLocation.
        requestExternalStorage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial cannot be asked again, so the user is sent to the system settings
        // with a rationale chosen by the first denied permission. Any other denial asks again from
        // the start of the chain.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (android.Manifest.permission.ACCESS_FINE_LOCATION.equals(perms.get(0))) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("提示")
                        .setRationale("为了方便提供服务，我们需要您的位置权限")
                        .build()
                        .show();
            } else {
                new AppSettingsDialog.Builder(this)
                        .setTitle("提示")
                        .setRationale("为了方便提供服务，我们需要您的读写权限")
                        .build()
                        .show();
            }
        } else {
            requestExternalStorage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Bugly upgrade components once the activity is torn down.
        Beta.unregisterDownloadListener();
        Beta.unInit();
    }
}
