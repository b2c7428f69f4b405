package app.web;

import android.webkit.WebView;

import app.event.TypedPayload;

public final class UpdateUserInfoCallback extends j.v.c.k_2 implements j.v.b.l_2 {

    public final JsBridge bridge;

    public UpdateUserInfoCallback(JsBridge bridge) {
        super(1);
        this.bridge = bridge;
    }

    @Override
    public Object invoke(Object value) {
        // An update event is posted first, then the page is told the ad played to completion.
        TypedPayload event = new TypedPayload("updateuserinfoevent");
        
        o.a.a.c.b().f(event);
        
        WebView webView = bridge.webView;
        String str = "javascript:androidSendMessage(\"ad_play_complete\", )";
        
        // webView must be non-null here; a javascript: URL runs in the current page.
        webView.loadUrl(str);
        
        return j.n_2.a;
    }
}
