/*
 * Shows a splash screen with a cached or bundled image and a countdown, while three gates are
 * settled in the background: runtime permissions, a server version check, and a guide-page fetch
 * on first launch. Each async callback records its gate in a Boolean field and calls next() only
 * if the countdown has already reached zero. The countdown listener calls next() when it hits zero
 * unless a dialog is open. next() checks the gates in the order permission, upgrade, first run,
 * re-requesting whichever is still open, and finally starts GuidePageActivity or MainActivity and
 * finishes.
 */
package com.bribetor.shellapp;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bribetor.cp4a.baselib.core.BaseActivity;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.permission.PermissionResultAdapter;
import com.bribetor.cp4a.baselib.permission.PermissionUtil;
import com.bribetor.cp4a.baselib.utils.AppInfoUtils;
import com.bribetor.cp4a.baselib.utils.JsonUtil;
import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.shellapp.api.DownLoadAppService;
import com.bribetor.shellapp.api.ShellAppServer;
import com.bribetor.shellapp.base.ShellAppBaseCallback;
import com.bribetor.shellapp.bean.GuidePageBean;
import com.bribetor.shellapp.bean.VersionBean;
import com.bribetor.shellapp.bean.WelComeBean;
import com.bribetor.shellapp.widget.CountDownProgressView;
import com.bribetor.shellapp.widget.CustomProgressDialog;

import java.util.List;

@Route(path = "/app/launcher")
public class WelcomeActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy; showErrorDialog uses it as the Intent context.
     */
    public static WelcomeActivity welcomeActivity;
    /**
     * Becomes true only in the no-argument onPermissionGranted callback; the deny and rationale
     * paths set it back to false.
     */
    private Boolean isPermission = false;
    /**
     * True once the version check has failed, found no newer version, or the user tapped skip;
     * while false, next() repeats the version check instead of leaving.
     */
    private Boolean isUpgrade = false;
    /**
     * Guards against starting MainActivity twice, for example from a skip tap and the countdown
     * both reaching next().
     */
    private Boolean isNext = false;
    /**
     * Starts true, is overwritten from the stored "app_is_first" value, and becomes false when the
     * guide fetch yields nothing or fails.
     */
    private Boolean isFirst = true;
    private String mTarUrl;
    private ImageView welcomeIv;
    private CountDownProgressView skipView;
    /**
     * Mirrors the countdown's remaining value; the async callbacks test it for zero to decide
     * whether to call next() themselves.
     */
    private int countDownTime = 0;
    private CustomProgressDialog mProgressDialog;
    private AlertDialog mUpgradeDialog;
    private AlertDialog mErrorDialog;
    /**
     * Stays null until the guide fetch returns a non-empty list; next() uses its presence to
     * choose GuidePageActivity.
     */
    private GuidePageBean guidePageBean=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);

        welcomeActivity = this;

        // initView must run first because initData uses skipView and welcomeIv.
        initView();
        initData();
        // The fetched welcome data is only cached here, so a new image or countdown takes effect
        // on the next launch.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen returns, for example from the settings or install screen, so
        // the gates are re-checked and any stale download dialog is closed.
        cancleProgressDialog();
        initPermission();
        loadVersionData();
        loadGuidePage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        welcomeActivity = null;
    }

    private void initData() {
        skipView.setVisibility(View.VISIBLE);

        // Five is the default when nothing is cached; a cached countdownLength replaces it.
        countDownTime = 5;
        String welcomeImg = "";
        Object cacheObj = SPUtils.getObject("welcomeInfo", WelComeBean.class);
        if (cacheObj != null) {
            WelComeBean welComeBean = (WelComeBean) cacheObj;
            WelComeBean.DataBean data = welComeBean.getData();
            if (data != null) {
                welcomeImg = data.getImageUrl();
                countDownTime = data.getCountdownLength();
                mTarUrl = data.getUrl();
            }
        }

        Object isFirstObj = SPUtils.getObject("app_is_first", Boolean.class);
        // The stored value is parsed through its text form; when the lookup yields nothing,
        // isFirst keeps its initial true.
        if (!StringUtils.isObjectEmpty(isFirstObj)) {
            isFirst = Boolean.valueOf(isFirstObj.toString());
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.welcome)
                .fallback(R.drawable.welcome)
                .error(R.drawable.welcome);

        // An empty cached path loads the bundled drawable; otherwise the path is appended to a
        // fixed server base, and the same drawable covers placeholder, null and error cases.
        Glide.with(this)
                .load(TextUtils.isEmpty(welcomeImg) ? R.drawable.welcome : "http://203.0.113.10:8090/" + welcomeImg)
                .apply(options)
                .into(welcomeIv);

        skipView.setTime(countDownTime);
        skipView.reStart();

        // 倒计时进度
        skipView.setProgressListener(progress -> {
            // Storing progress lets the version, guide and permission callbacks know whether the
            // countdown has already ended.
            WelcomeActivity.this.countDownTime = progress;
            if (progress == 0) {
                // With an upgrade, download or error dialog open, navigation is left to that
                // dialog's buttons.
                if (isDialogIsShowing()) {
                    return;
                }
                next();
            }
        });

    }

    private void loadData() {
        ShellAppServer.getWelcomeData(new ShellAppBaseCallback<WelComeBean>() {
            @Override
            protected void onSuccess(WelComeBean data) {
                // Only a status of 1 with non-empty data is cached, so a bad response keeps the
                // previously stored welcome info.
                if(data == null || data.getStatus() != 1 || StringUtils.isObjectEmpty(data.getData()) ){
                    return;
                }
                SPUtils.put("welcomeInfo",data);
            }

            @Override
            protected void onError(String errorMsg) {
                Log.e("welcome",errorMsg);
            }
        });
    }

    private void loadVersionData() {
        ShellAppServer.getVersionData(new ShellAppBaseCallback<VersionBean>() {
            @Override
            protected void onSuccess(VersionBean data) {
                if (data == null || data.getStatus() != 1) {
                    //  失败
                } else {
                    VersionBean.DataBean dataBean = data.getData();
                    if (dataBean != null) {
                        String versionName = dataBean.getVersionName();
                        boolean isForce = dataBean.getIfForcedToUpgrade() == 1;
                        String apkDownloadUrl = dataBean.getApkDownloadUrl();
                        String versionNumber = dataBean.getVersionNumber();
                        int versionCode = AppInfoUtils.getVersionCode(BaseApplication.sApp);
                        Log.d("csh", "onSuccess: "+versionNumber+versionName+versionCode);
                        // versionNumber is parsed as an integer and compared with the installed
                        // code; -1 means the installed code could not be read, so no prompt is
                        // shown. Example: installed 12 and server "13" gives a dialog, while "12"
                        // falls through to mark the gate cleared.
                        if (versionCode != -1 && versionCode < Integer.valueOf(versionNumber)) {
                            // Keeping isUpgrade false makes next() call this method again, and
                            // showDialog then reuses the already built dialog.
                            isUpgrade = false;
                            String content;
                            if (isForce) {
                                content = "当前有新版本 " + versionName + " ，必须升级后才能正常使用.";
                            } else {
                                content = "当前有新版本 " + versionName + " ，是否升级";
                            }
                            showDialog(content, isForce, apkDownloadUrl);
                            return;
                        }
                    }
                }
                // A failed status, missing data or an up-to-date version all count as cleared.
                isUpgrade = true;
                if (countDownTime == 0) {
                    next();
                }
            }

            @Override
            protected void onError(String errorMsg) {
                // A request error also clears the gate, so the splash never waits on the network
                // indefinitely.
                isUpgrade = true;
                if (countDownTime == 0) {
                    next();
                }
            }
        });
    }

    private void loadGuidePage() {
        // Later launches skip the fetch entirely.
        if (!isFirst) {
            isFirst = false;
            return;
        }
        int localVersionCode = AppInfoUtils.getVersionCode(WelcomeActivity.this);
        ShellAppServer.getGuidePage(localVersionCode + "", new ShellAppBaseCallback<GuidePageBean>() {

            @Override
            protected void onSuccess(GuidePageBean data) {
                if (data == null || data.getStatus() != 1) {
                    //失败
                } else {
                    List<GuidePageBean.DataBean> dataList = data.getData();
                    if (dataList == null || dataList.size() == 0) {
                        //无引导页图片
                    } else {
                        // Keeping isFirst true with guidePageBean set routes next() to
                        // GuidePageActivity.
                        guidePageBean = data;
                        // 预加载引导页图片
                        ImageView imageView;
                        // Each image is loaded into a throwaway ImageView with the application
                        // context so Glide has it ready before GuidePageActivity shows it.
                        for (GuidePageBean.DataBean guidePage : dataList) {
                            imageView = new ImageView(WelcomeActivity.this);
                            Glide.with(getApplicationContext()).load(guidePage.getPicUrl()).into(imageView);
                        }
                        if (countDownTime == 0) {
                            next();
                        }
                        return;
                    }
                }
                // With no guide images, the first-run gate is dropped and next() goes straight to
                // MainActivity.
                isFirst = false;
                if (countDownTime == 0) {
                    next();
                }

            }

            @Override
            protected void onError(String errorMsg) {
                isFirst = false;
                if (countDownTime == 0) {
                    next();
                }
            }
        });
    }

    private void initPermission() {
        // Requested together on every resume and whenever next() finds isPermission false.
        String[] mPermissionList = new String[]{WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, CAMERA};
        PermissionUtil.getInstance().request(
                mPermissionList,
                new PermissionResultAdapter(false) {

                    @Override
                    public void onPermissionGranted() {
                        super.onPermissionGranted();
                        isPermission = true;
                        if (countDownTime == 0) {
                            next();
                        }
                    }

                    @Override
                    public void onPermissionDenied(String... permissions) {
                        String permissionName = "";
                        // Only the first denied permission names the settings prompt; an
                        // unrecognised one leaves the name empty.
                        if (permissions.length != 0) {
                            if (ACCESS_COARSE_LOCATION.equals(permissions[0])) {
                                permissionName = "定位";
                            } else if (WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
                                permissionName = "读写";
                            } else if (CAMERA.equals(permissions[0])) {
                                permissionName = "拍照";
                            }
                        }
                        PermissionUtil.getInstance()
                                .showSystemPermissionsSettingDialog(
                                        permissionName + "权限已禁用，请手动授予，以免影响正常使用。",
                                        WelcomeActivity.this);
                        // Left false, so the next countdown end or skip tap requests the
                        // permissions again through next().
                        isPermission = false;

                    }

                    @Override
                    public void onRationalShow(String... permissions) {
                        // The rationale case simply repeats the request.
                        initPermission();
                        isPermission = false;
                    }

                    // Does nothing; completion is handled by the no-argument overload.
                    @Override
                    public void onPermissionGranted(String... permissions) {
                    }
                });
    }

    protected void initView() {
        skipView = (CountDownProgressView) findViewById(R.id.skip_view);
        welcomeIv = (ImageView) findViewById(R.id.welcome_iv);
        // Hidden until initData makes it visible and starts the countdown.
        skipView.setVisibility(View.GONE);
        isNext = false;

        skipView.setOnClickListener(
                (View v) -> {
                    int id = v.getId();
                    if (id == R.id.skip_view) {
                        // Once navigation has started, further skip taps are ignored.
                        if(!isNext){
                            next();
                        }
                    }
                });
    }

    /**
     * Each unmet gate re-triggers its own step rather than waiting. Example: permissions granted
     * but the version check still running, so a skip tap calls loadVersionData again and nothing
     * navigates until isUpgrade is true.
     */
    private void next() {
        if (!isPermission) {
            initPermission();
        } else {
            if (!isUpgrade) {
                loadVersionData();
            } else {
                if (!isFirst) {
                    if (!isNext) {
                        isNext = true;
                        // isNext is set before starting so a second call cannot start MainActivity
                        // again.
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                } else {
                    // First run but guide data not yet received, so the fetch is repeated.
                    if (StringUtils.isObjectEmpty(guidePageBean)) {
                        loadGuidePage();
                    } else {
                        Intent intent = new Intent(this, GuidePageActivity.class);
                        // The guide data travels as JSON under the "page" extra.
                        intent.putExtra("page", JsonUtil.objectToJson(guidePageBean));
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }

    }

    public void showDialog(final String msg, final Boolean isForce, final String url) {
        // No upgrade prompt is shown while a download is in progress.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            return;
        }
        // The dialog is built once and then reused, so later calls keep the first message and
        // forced mode.
        if (mUpgradeDialog == null && !this.isFinishing()) {
            if (isForce) {
                mUpgradeDialog = new AlertDialog.Builder(this)
                        .setMessage(msg)
                        .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initProgressDialog();
                                // A forced upgrade names the file after the app name plus ".apk",
                                // while the optional path uses the last URL segment, e.g.
                                // ".../files/app-2.apk" gives "app-2.apk".
                                String fileName = AppInfoUtils.getAppName(WelcomeActivity.this,AppInfoUtils.getPackageName(WelcomeActivity.this))+".apk";
                                DownLoadAppService.startDownLoadAppService(WelcomeActivity.this, fileName, url);
                            }
                        })
                        .create();
            } else {
                mUpgradeDialog = new AlertDialog.Builder(this)
                        .setMessage(msg)
                        .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initProgressDialog();
                                String fileName = url.substring(url.lastIndexOf("/") + 1);
                                DownLoadAppService.startDownLoadAppService(WelcomeActivity.this, fileName, url);
                            }
                        })
                        .setNegativeButton("跳过", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Skipping clears the gate; navigation follows now only if the
                                // countdown has already ended, otherwise at zero.
                                isUpgrade = true;
                                if (countDownTime == 0) {
                                    next();
                                }
                            }
                        })
                        .create();
            }
        }
        if (mUpgradeDialog != null && !this.isFinishing()) {
            // Not cancelable, so a forced upgrade offers no way forward except the upgrade button.
            mUpgradeDialog.setCancelable(false);
            mUpgradeDialog.show();
        }

    }

    private void initProgressDialog() {
        if (mProgressDialog == null) {
            // Created once as an indeterminate horizontal bar that cannot be cancelled; later
            // calls just show it again.
            mProgressDialog = new CustomProgressDialog(this);
            mProgressDialog.setMessage("下载更新中...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
        } else {
            if (this.isFinishing()) {
                if (mUpgradeDialog.isShowing()) {
                    mUpgradeDialog.dismiss();
                }
            }
        }
        // Dialogs are never shown on a finishing activity.
        if (!this.isFinishing()) {
            mProgressDialog.show();
        }

    }

    /**
     * 关闭更新进度条
     */
    public void cancleProgressDialog() {
        // onResume calls this, so coming back from the installer closes the bar.
        if (!this.isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 判断是否有提示框或进度条处于展示状态
     *
     * @return
     */
    public Boolean isDialogIsShowing() {
        boolean isShowing = false;
        // Checks the upgrade, download and error dialogs in that order and returns on the first
        // one showing.
        isShowing = mUpgradeDialog != null && mUpgradeDialog.isShowing() ? true : isShowing;
        if (isShowing) {
            return true;
        }
        isShowing = mProgressDialog != null && mProgressDialog.isShowing() ? true : isShowing;
        if (isShowing) {
            return true;
        }
        isShowing = mErrorDialog != null && mErrorDialog.isShowing() ? true : isShowing;

        return isShowing;
    }

    /**
     * 错误的提示框
     */
    public void showErrorDialog(final String msg) {
        //检测到错误提示框存在
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            return;
        }
        //不存在错误提示框的时候创建
        if (mErrorDialog == null && !WelcomeActivity.this.isFinishing()) {
            // The only button goes to MainActivity, bypassing every remaining gate.
            mErrorDialog = new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton("跳过", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(welcomeActivity, MainActivity.class));
                            finish();
                        }
                    })
                    .create();
        }
        // Showing the error dialog closes the download bar first, since both are non-cancelable.
        if (null != mErrorDialog) {
            //关闭更新进度条
            cancleProgressDialog();
            //展示错误提示框
            if (!WelcomeActivity.this.isFinishing()) {
                mErrorDialog.setCancelable(false);
                mErrorDialog.show();
            }
        } else {
            //提示框不存在，直接进入主界面
            if (!WelcomeActivity.this.isFinishing()) {
                startActivity(new Intent(welcomeActivity, MainActivity.class));
                finish();
            }
        }

    }

}
