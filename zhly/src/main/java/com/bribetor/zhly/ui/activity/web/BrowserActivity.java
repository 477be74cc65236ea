/*
 * Shows a URL in the inherited web view, with a progress bar and close button that follow the page
 * load. The title comes from the page, stripped of a fixed prefix, unless the intent supplies one.
 * A "more" drop-down offers one item that returns to MainActivity. tel: and sms links open the
 * dialer or messaging app. A destination click ends the screen with the clicked code as its
 * result.
 */
package com.bribetor.zhly.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bribetor.zhly.R;
import com.bribetor.zhly.ui.base.WebActivity;
import com.bribetor.zhly.ui.main.activity.MainActivity;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.MenuItem;
import com.bribetor.zhly.widget.MonoWebView;
import com.bribetor.zhly.widget.OperateMenuDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BrowserActivity extends WebActivity implements MonoWebView.OnDestinationClickListener {

    /**
     * Page to load, read from the "url" extra in initView and loaded in initData.
     */
    private String url;

    /**
     * Optional fixed title from the "title" extra; newInstance sets only "url", so it is null
     * there.
     */
    private String title;
    @BindView(R.id.more)
    View moreView;
    OperateMenuDialog mRightTopMenu;
    public static final int DESTINATION_REQUEST_CODE = 2;

    public static Intent newInstance(Context activity, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // This activity is registered both as the web view's finish listener and as its
        // destination-click listener.
        webView.setOnFinishListener(this);
        webView.setOnDestinationClickListener(this);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        loadProgressBar.setMax(100);
        moreView.setVisibility(View.VISIBLE);
        AdapterView.OnItemClickListener onMenuItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 exists, because the menu is built with a single item.
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in
                // the task, including this one.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(BrowserActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                }
            }
        };
        mRightTopMenu = new OperateMenuDialog.Builder(this)
                .windowHeight(160)
                .windowWidth(320)
                .dimBackground(true)
                .needAnimationStyle(true)
                .menuItem(new MenuItem(R.drawable.ic_home, "首页"))
                .onMenuItemClickListener(onMenuItemClickListener)
                .build();
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightTopMenu.showAsDropDown(moreView);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onReceivedTitle(String title) {
        // Page titles are shown only when no title came in the intent.
        if (StringUtils.isEmpty(this.title)) {
            final String titlePrefix = "一部手机游甘肃·";
            if (!TextUtils.isEmpty(title)) {
                // The prefix is removed wherever it occurs, so "prefix" + "Home" becomes "Home". A
                // null or empty title is passed to setTitle unchanged.
                title = title.replace(titlePrefix, "");
            }
            setTitle(title);
        }
    }

    @Override
    public void onProgressChange(int progress) {
        // The close button appears only while the web view has history to go back to.
        if (webView.canGoBack()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        loadProgressBar.setProgress(progress);
    }

    @Override
    public void onFinish() {
        loadProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted() {
        loadProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // 处理网页中拨打电话
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (url.startsWith("smsto:") || url.startsWith("sms:")) {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            startActivity(sendIntent);
            return true;
        }
        return false;
    }

    @Override
    public void destinationClick(String code) {
        // The result extra "result" is a serializable map holding the code under the key "code".
        // The activity then finishes with RESULT_OK, so the caller reads the code in
        // onActivityResult.
        Map map = new HashMap();
        map.put("code", code);
        Intent intent = new Intent();
        intent.putExtra("result", (Serializable) map);
        setResult(RESULT_OK, intent);
        finish();
    }
}
