/*
 * Chrome client whose title callback only defers to the default WebChromeClient, so it copies
 * titles into no view.
 */
package com.talradex.tuntu.ui.welfare;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WelfareWebChromeClient extends WebChromeClient {
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
