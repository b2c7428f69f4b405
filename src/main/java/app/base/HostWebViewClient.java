/*
 * WebView client that keeps the host fragment's back callback in step with the WebView's history.
 * The callback is enabled when a page starts and, once the page finishes, stays enabled only if
 * the WebView can go back. URLs load inside the WebView itself.
 */
package app.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import kotlin.text.StringsKt;

public final class HostWebViewClient extends WebViewClient {

    public final BaseWebFragment host;

    public HostWebViewClient(BaseWebFragment host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The match is case-sensitive. Clearing history makes this page the root: after A then the
        // benefit page, canGoBack becomes false, the callback is disabled, and back leaves.
        if (view.canGoBack() && StringsKt.contains(url, "views/benefit/index", false)) {
            view.clearHistory();
        }
        this.host.backPressCallback.setEnabled(view.canGoBack());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.host.backPressCallback.setEnabled(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
