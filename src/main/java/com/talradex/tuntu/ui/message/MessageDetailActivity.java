/*
 * Shows one message's detail page in a WebView. It reads the message id and title from the intent
 * and builds a detail URL whose query carries the login token, app version, org, channel, device
 * id and login state, then loads it. Valid links tapped in the page are handed to other apps
 * through ACTION_VIEW instead of opening inside the WebView. finish reports -1 to the caller every
 * time it is called.
 */
package com.talradex.tuntu.ui.message;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseWebActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.widget.TitleBar;

import com.talradex.tuntu.util.ExtKt;
import app.channel.ChannelConfig;
import app.util.DeviceManager;
import app.message.notification.MessageLongClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 作用：消息详情的页面
 */
public final class MessageDetailActivity extends BaseWebActivity {

    public static final int NO_RESULT = 0;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void finish() {
        // -1 is Activity.RESULT_OK; setting it here covers back presses and any other exit that
        // goes through finish.
        setResult(-1);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        Intent idIntent = this.getIntent();
        // A missing intent or extra gives a null id or title; a null id is appended to the URL as
        // the text "null".
        String id = idIntent == null ? null : idIntent.getStringExtra("id");

        Intent titleIntent = this.getIntent();
        String title = titleIntent != null ? titleIntent.getStringExtra("title") : null;

        String urlPath = "https://" + "service.example/views/h5/message/detail";
        ((TitleBar) this._$_findCachedViewById(R.id.title_bar)).setTitle(title);
        WebView webView = (WebView) this._$_findCachedViewById(R.id.webView);
        // All WebView setup and loading is skipped when the view is not in the layout.
        if (webView != null) {
            this.initWebView(webView);
            // The transparent background lets the activity's own background show through.
            webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            // Scrollbars are drawn over the content instead of taking space inside the view's
            // padding.
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            WebSettings settings = webView.getSettings();
            // Applies to pages that do not declare their own encoding.
            settings.setDefaultTextEncodingName("UTF-8");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Valid URLs are handed to another app and return true, so the WebView does
                    // not load them; an ActivityNotFoundException is caught, so the tap does
                    // nothing. URLs that URLUtil rejects return false and load in place.
                    if (URLUtil.isValidUrl(url)) {
                        try {
                            MessageDetailActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // 没有可处理该链接的应用
                        }
                        return true;
                    }
                    return false;
                }
            });
            // 加载登录token
            User.Companion companion = User.Companion;
            String loginToken = companion.getLoginToken();
            // Gives
            // urlPath?tk=T&id=ID&version=V&org_id=O&channel=C&os_type=1&imei=I&app-type=5&logined=logined,
            // and the last value becomes "notlogined" when the token is empty.
            StringBuilder builder = new StringBuilder().append(urlPath).append("?tk=").append(loginToken)
                    .append("&id=").append(id)
                    .append("&version=").append(ExtKt.getVersionName(MyApplication.Companion.getContext()))
                    .append("&org_id=").append(companion.getOrgId())
                    .append("&channel=").append(ChannelConfig.channelName)
                    .append("&os_type=1&imei=").append((Object) DeviceManager.INSTANCE.getImei())
                    .append("&app-type=5&logined=")
                    .append(loginToken.length() == 0 ? "notlogined" : "logined");
            webView.loadUrl(builder.toString());
            // Long presses on the page go to MessageLongClickListener.
            webView.setOnLongClickListener(MessageLongClickListener.instance);
        }
    }

    /**
     * 通过id获取子控件并缓存
     */
    public View _$_findCachedViewById(int id) {
        // Same lazy lookup as the other screens: only non-null views found by findViewById are
        // cached.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

}
