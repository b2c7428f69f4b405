/*
 * Shows the page at the url extra in a WebView, loaded as given with no query parameters added,
 * using the layout named by getLayoutId and a chrome client that adds nothing to the default
 * behavior.
 */
package com.talradex.tuntu.ui.welfare;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseWebActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TaskListActivity extends BaseWebActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() { return R.layout.activity_task_list; }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // String.valueOf never yields null here; a missing intent or extra becomes the text
        // "null", and that text is what gets loaded.
        String url = String.valueOf(
                getIntent() == null ? null : getIntent().getStringExtra("url"));

        // If the layout has no web_view, nothing is configured or loaded.
        WebView webView = (WebView) findCachedViewById(R.id.web_view);
        if (webView != null) {
            initWebView(webView);
            webView.setWebChromeClient(
                    new TaskWebChromeClient()
            );
            webView.loadUrl(url);
        }
    }

    /**
     * Cached lookup by id. Misses are not stored, so each call for a missing id retries
     * findViewById.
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
