/*
 * Loads a fixed welfare details page in a WebView, with the user's token, app version, org id,
 * channel, os type, device id and app type appended as query parameters. The base address is fixed
 * when the activity object is created. onCreate finds the web view, configures it, and then builds
 * and loads the full address.
 */
package com.talradex.tuntu.ui.welfare;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseWebActivity;
import com.talradex.tuntu.model.User;

import app.channel.ChannelConfig;
import app.net.api.ApiService;
import app.util.DeviceManager;
import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class WelfareDetailedActivity extends BaseWebActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Base address without a query string, built once per instance in the constructor.
     */
    public final String detailsUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_detailed;
    }

    public WelfareDetailedActivity() {
        Objects.requireNonNull(ApiService.Companion);
        detailsUrl = Intrinsics.stringPlus("https://",
                "portal.example/views/welfare/details");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every parameter read and the page load happen only when the layout contains web_view.
        WebView webView = (WebView) findCachedViewById(R.id.web_view);
        if (webView != null) {
            initWebView(webView);
            webView.setWebChromeClient(
                    new WelfareWebChromeClient()
            );

            String token = User.Companion.getLoginToken();
            String version = ExtKt.getVersionName(MyApplication.Companion.getContext());
            String orgId = User.Companion.getOrgId();
            Objects.requireNonNull(ChannelConfig.INSTANCE);
            String channel = ChannelConfig.channelName;
            String osType = "1";
            String appType = "5";
            String imei = DeviceManager.INSTANCE.getImei();
            // A null device id is sent as an empty value, so the query never carries the text
            // "null" for it.
            imei = null == imei ? "" : imei;

            // Values are joined unencoded in this fixed order. Unlike the common H5 page, no
            // logined flag is added, and the device id is read without checking that the
            // application is ready.
            String path = detailsUrl + "?tk=" +
                    token + "&version=" +
                    version + "&org_id=" +
                    orgId + "&channel=" +
                    channel + "&os_type=" +
                    osType + "&imei=" +
                    imei + "&app-type=" +
                    appType;

            webView.loadUrl(path);
        }
    }

    /**
     * Cached lookup by id. Misses are not stored, so a missing id is searched again on each call.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View layout = map.get(i);
        if (layout == null) {
            layout = findViewById(i);
            if (layout == null) {
                layout = null;
            } else {
                map.put(i, layout);
            }
        }
        return layout;
    }
}
