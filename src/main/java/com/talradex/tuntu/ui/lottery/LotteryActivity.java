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

import g.g.b.a.e.a.gm1;
import app.channel.ChannelConfig;
import g.h.a.k.lottery.EmptyLongClickListener;

import j.b0.g_2;
import j.h_2;
import j.n_2;
import j.p.e;
import j.v.b.a;
import j.v.c.j_2;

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
        gm1.W0(this, "lottery-number", gm1.l2(new h_2<>("channel-id", channelName)));
        User.Companion companion = User.Companion;
        User user = companion.getUser();
        gm1.h1(this, e.w(new h_2<>("documentTitle", "lottery-number"), new h_2<>("userId", String.valueOf(user.getId()))));
        // 加载登录token
        String loginToken = companion.getLoginToken();
        Intent intent = getIntent();
        String url = (intent == null ? null : intent.getStringExtra("url")) + "?at=" + loginToken;
        WebView webView = (WebView) this._$_findCachedViewById(R.id.wv_lottery);
        this.initWebView(webView);
        // 返回时优先在网页内后退
        ((TitleBar) this._$_findCachedViewById(R.id.title_bar)).setOnBackClickListener(new a() {
            @Override
            public Object invoke() {
                WebView current = (WebView) LotteryActivity.this._$_findCachedViewById(R.id.wv_lottery);
                if (current != null && current.canGoBack()) {
                    WebView backView = (WebView) LotteryActivity.this._$_findCachedViewById(R.id.wv_lottery);
                    if (backView != null) {
                        backView.goBack();
                    }
                } else {
                    LotteryActivity.this.finish();
                }
                return n_2.a;
            }
        });
        ((WebView) this._$_findCachedViewById(R.id.wv_lottery)).setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                j_2.c(message);
                gm1.N2(message);
                if (result != null) {
                    result.confirm();
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ((TitleBar) LotteryActivity.this._$_findCachedViewById(R.id.title_bar)).setTitle(title);
            }
        });
        WebSettings settings = ((WebView) this._$_findCachedViewById(R.id.wv_lottery)).getSettings();
        Boolean isLocalFile = null;
        if (url != null) {
            isLocalFile = g_2.I(url, "file://", false, 2);
        }
        j_2.c(isLocalFile);
        settings.setJavaScriptEnabled(!isLocalFile);
        if (url != null) {
            ((WebView) this._$_findCachedViewById(R.id.wv_lottery)).loadUrl(url);
        }

        ((WebView) this._$_findCachedViewById(R.id.wv_lottery)).setOnLongClickListener(EmptyLongClickListener.INSTANCE);
    }

    /**
     * 通过id获取子控件并缓存
     */
    public View _$_findCachedViewById(int id) {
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
