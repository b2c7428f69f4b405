package com.talradex.tuntu.base;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.JsBridge;

/**
 * 需要Web显示的基本Activity (activity twin of app/base/BaseWebFragment)
 */
public class BaseWebActivity extends BaseActivity {

    public WebView webView;

    /**
     * Turns on JavaScript and DOM storage, keeps pages in the WebView, and adds JsBridge as
     * "android". Subclasses set their own clients after this.
     */
    public void initWebView(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.addJavascriptInterface(new JsBridge(this, webView), "android");
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Back steps through web history first.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy, because a WebView must be out of
        // the view system when destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
