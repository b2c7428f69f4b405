/*
 * Opens a web page in a WebView after adding the signed-in user's token, app version, org id,
 * channel, device id and login state as query parameters. onCreate reads the url, supportSave and
 * dark extras, builds the full address, and then sets up the view. Dark pages get a transparent
 * background, a chrome client copies each page title into the title bar, and long presses go to an
 * image listener. Views are fetched through a small id-to-view cache.
 */
package com.talradex.tuntu.ui.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseWebActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.widget.TitleBar;

import app.channel.ChannelConfig;
import app.net.api.ApiService;
import app.web.media.ImageLongClickListener;
import app.util.DeviceManager;
import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 通用的H5页面
 */

public final class CommonH5Activity extends BaseWebActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Views found by id, kept so that repeated lookups skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_common_h5);
        // With no intent, all three values are null. A null supportSave is passed to the
        // long-press listener as it is, and a null dark counts as not dark.
        String url = getIntent() == null ? null : getIntent().getStringExtra("url");
        Boolean supportSave = getIntent() == null ? null : getIntent().getBooleanExtra("supportSave", false);
        Boolean dark = getIntent() == null ? null : getIntent().getBooleanExtra("dark", false);
        String token = User.Companion.getLoginToken();
        StringBuilder stringBuilder = new StringBuilder();
        int flag = (url != null && StringsKt.startsWith(url, "http", false)) ? 1 : DEFAULT_FLAG;
        String juHttp;
        if (flag == 0) {
            Objects.requireNonNull(ApiService.Companion);
            juHttp = "https://";
        } else {
            juHttp = "";
        }
        Objects.requireNonNull(ChannelConfig.INSTANCE);
        // Parameters are appended in a fixed order without encoding. The device id is read only
        // once the application reports ready; before that an empty value is sent.
        stringBuilder.append(juHttp)
                .append(url).append("?tk=")
                .append(token)
                .append("&version=")
                .append(ExtKt.getVersionName(MyApplication.Companion.getContext()))
                .append("&org_id=")
                .append(User.Companion.getOrgId())
                .append("&channel=")
                .append(ChannelConfig.channelName)
                .append("&os_type=1")
                .append("&imei=")
                .append(MyApplication.Companion.isReady() ? DeviceManager.INSTANCE.getImei() : "");
        // An empty token marks the user as not logged in for the page.
        String loginStatus = (token.length() == 0) ? "notlogined" : "logined";
        String path = stringBuilder
                .append("&app-type=5")
                .append("&logined=").append(loginStatus).toString();
        WebView webView = (WebView) _$_findCachedViewById(R.id.web_view);
        if (webView != null) {
            initWebView(webView);
            // areEqual treats null as not equal, so only an explicit dark=true gives the page a
            // transparent background.
            if (Intrinsics.areEqual(dark, Boolean.TRUE)) {
                webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            }
            // Each title the page reports replaces the title bar text.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    ((TitleBar) _$_findCachedViewById(R.id.title_bar)).setTitle(title);
                }
            });
            webView.loadUrl(path);
            webView.setOnLongClickListener(new ImageLongClickListener(this, supportSave));
        }
    }

    /**
     * Returns the cached view for the id, or else looks it up and caches it. Misses are not
     * stored, so a missing id is searched again on each call and returns null.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                map.put(i, view);
            }
        }
        return view;
    }
}
