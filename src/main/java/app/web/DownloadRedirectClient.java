/*
 * WebViewClient that hands links on one fixed download host to an external app and lets the
 * WebView load everything else. The page-finished and error callbacks only null-check their
 * arguments and defer to the default behavior.
 */
package app.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadRedirectClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        final Pattern pattern = Pattern.compile("^http[s]?:\\/\\/(.*?)([:\\/]|$)");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(\"^http[s]?:\\\\/\\\\/(.*?)([:\\\\/]|$)\")");
        final Matcher matcher = pattern.matcher(url);
        Intrinsics.checkNotNullExpressionValue(matcher, "pattern.matcher(url)");
        // A URL without an http or https scheme never matches the host check below and is left to
        // the WebView.
        final String group = matcher.find() ? matcher.group(1) : "";
        // The host must match exactly, so a subdomain of the download host is loaded inside the
        // WebView.
        if (Intrinsics.areEqual(group, "download.sample.example")) {
            // Download links are opened outside the WebView
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
            // Returning true stops the WebView from loading the URL itself; returning false lets
            // it load normally.
            return true;
        }
        return false;
    }
}
