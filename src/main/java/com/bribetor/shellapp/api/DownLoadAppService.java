/*
 * Downloads an install package on the IntentService worker thread into the app's external
 * Downloads directory, then opens the system installer through a FileProvider content URI.
 * startDownLoadAppService passes the file name and URL as extras. onHandleIntent streams the body
 * into the file, then reports to the welcome screen on the main thread, because its dialogs must
 * be changed there.
 */
package com.bribetor.shellapp.api;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bribetor.shellapp.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包，完成后打开安装界面；失败时在启动页提示
 */
public class DownLoadAppService extends IntentService {

    public DownLoadAppService() {
        super("DownLoadAppService");
    }

    public static void startDownLoadAppService(Context context, String fileName, String url) {
        Intent intent = new Intent(context, DownLoadAppService.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("url", url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), intent.getStringExtra("fileName"));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(intent.getStringExtra("url")).openConnection();
            // Any status other than 200 is thrown, so it goes through the same catch and error
            // message as other failures.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("下载失败：" + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                // Copies up to 8192 bytes per pass until read reports no more data.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            // The authority is the package name plus .fileprovider, and it must match the provider
            // the app declares.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);
            post(null);
        } catch (Exception e) {
            post("新版本下载失败，请稍后重试");
        }
    }

    /**
     * 在主线程通知启动页：error 为空时关闭进度条，否则显示错误框
     */
    private void post(String error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The welcome screen is found through a static field; if it is null, the result is
            // dropped without any notice.
            WelcomeActivity activity = WelcomeActivity.welcomeActivity;
            if (activity == null) {
                return;
            }
            if (error == null) {
                activity.cancleProgressDialog();
            } else {
                activity.showErrorDialog(error);
            }
        });
    }
}
