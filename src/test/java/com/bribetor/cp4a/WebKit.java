package com.bribetor.cp4a;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.tencent.smtt.sdk.WebView;

import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test kit: plays page loads on an X5 WebView's inner system WebView; records the ARouter paths navigated to. */
public class WebKit {

    public static final List<String> routes = new ArrayList<>();

    public static ShadowWebView inner(WebView web) {
        return shadowOf((android.webkit.WebView) web.getView());
    }

    /** A page at url is committed to the history, then starts and finishes, as the engine reports it. */
    public static void page(WebView web, String url) {
        android.webkit.WebView w = (android.webkit.WebView) web.getView();
        ShadowWebView s = shadowOf(w);
        s.pushEntryToHistory(url);
        s.getWebViewClient().onPageStarted(w, url, null);
        s.getWebViewClient().onPageFinished(w, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ARouter asks a PretreatmentService about every postcard before routing it: one that notes the path. */
    public static class Recorder implements PretreatmentService {
        @Override public boolean onPretreatment(Context context, Postcard postcard) {
            routes.add(postcard.getPath());
            return true;
        }
        @Override public void init(Context context) { }
    }

    public static void recordRoutes() throws Exception {
        routes.clear();
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, Recorder.class, "/test/recorder", "test", null, -1, Integer.MIN_VALUE);
        warehouse("providersIndex").put(PretreatmentService.class.getName(), meta);
        warehouse("routes").put("/test/recorder", meta);
    }

    public static void stopRecording() throws Exception {
        warehouse("providersIndex").remove(PretreatmentService.class.getName());
        warehouse("routes").remove("/test/recorder");
        warehouse("providers").remove(Recorder.class);
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> warehouse(String field) throws Exception {
        java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(field);
        f.setAccessible(true);
        return (Map<Object, Object>) f.get(null);
    }
}
