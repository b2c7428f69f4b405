/*
 * Shows a lottery web page in a WebView. It logs channel and page-view events, appends the login
 * token to the URL passed in the intent, and loads that URL. The title bar's back button steps
 * back through the WebView history before finishing the activity, and the page's title and alert
 * dialogs are routed to the title bar and to toasts. Views come from _$_findCachedViewById, which
 * caches them in viewCache; getLayoutId returns the layout resource id.
 */
package com.talradex.tuntu.ui.lottery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseWebActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.widget.TitleBar;

import com.talradex.tuntu.util.ExtKt;
import kotlin.collections.MapsKt;
import app.channel.ChannelConfig;
import g.h.a.k.lottery.EmptyLongClickListener;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
* 作用：抽奖界面
*/
public final class LotteryActivity extends BaseWebActivity {

    public static final int NO_RESULT = 0;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channelName = ChannelConfig.channelName;
        ExtKt.trackEvent(this, "lottery-number", MapsKt.mapOf(new Pair<>("channel-id", channelName)));
        User.Companion companion = User.Companion;
        User user = companion.getUser();
        // Reads user.getId() with no null check, so User.getUser() must return a user by the time
        // this screen opens.
        ExtKt.gaEventPointPageView(this, MapsKt.mutableMapOf(new Pair<>("documentTitle", "lottery-number"), new Pair<>("userId", String.valueOf(user.getId()))));
        // 加载登录token
        String loginToken = companion.getLoginToken();
        Intent intent = getIntent();
        // A missing intent or "url" extra leaves url null, and then no page is loaded.
        String baseUrl = intent == null ? null : intent.getStringExtra("url");
        // The token follows "&" when the URL already has a query and "?" otherwise: "a/b" becomes
        // "a/b?at=T" and "a/b?x=1" becomes "a/b?x=1&at=T".
        String url = baseUrl == null ? null : baseUrl + (baseUrl.contains("?") ? "&" : "?") + "at=" + loginToken;
        WebView webView = (WebView) this._$_findCachedViewById(R.id.wv_lottery);
        this.initWebView(webView);
        // 返回时优先在网页内后退
        ((TitleBar) this._$_findCachedViewById(R.id.title_bar)).setOnBackClickListener(new Function0() {
            @Override
            public Object invoke() {
                // Goes back within the page history while any remains; the back button finishes
                // the activity only once there is none.
                WebView current = (WebView) LotteryActivity.this._$_findCachedViewById(R.id.wv_lottery);
                if (current != null && current.canGoBack()) {
                    WebView backView = (WebView) LotteryActivity.this._$_findCachedViewById(R.id.wv_lottery);
                    if (backView != null) {
                        backView.goBack();
                    }
                } else {
                    LotteryActivity.this.finish();
                }
                // Function0 must return a value, so Unit.INSTANCE is returned.
                return Unit.INSTANCE;
            }
        });
        ((WebView) this._$_findCachedViewById(R.id.wv_lottery)).setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // checkNotNull throws if the page sends a null message, before any toast is shown.
                Intrinsics.checkNotNull(message);
                ExtKt.showToast(message);
                if (result != null) {
                    // Confirming the JsResult lets the page's script continue, and returning true
                    // keeps the WebView from showing its own dialog.
                    result.confirm();
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Keeps the title bar in step with the page's document title.
                super.onReceivedTitle(view, title);
                ((TitleBar) LotteryActivity.this._$_findCachedViewById(R.id.title_bar)).setTitle(title);
            }
        });
        WebSettings settings = ((WebView) this._$_findCachedViewById(R.id.wv_lottery)).getSettings();
        Boolean isLocalFile = Boolean.FALSE;
        if (url != null) {
            isLocalFile = StringsKt.startsWith(url, "file://", false);
        }
        Intrinsics.checkNotNull(isLocalFile);
        settings.setJavaScriptEnabled(!isLocalFile);
        // The page loads only after the chrome client and settings are in place, so the first page
        // already uses them.
        if (url != null) {
            ((WebView) this._$_findCachedViewById(R.id.wv_lottery)).loadUrl(url);
        }

        ((WebView) this._$_findCachedViewById(R.id.wv_lottery)).setOnLongClickListener(EmptyLongClickListener.INSTANCE);
    }

    /**
     * 通过id获取子控件并缓存
     */
    public View _$_findCachedViewById(int id) {
        // Same lookup-and-cache as the other screens: a miss goes to findViewById, and only
        // non-null views are stored.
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
