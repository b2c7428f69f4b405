/*
 * Base fragment for pages shown in the public webView field. It registers a back-press callback
 * that steps back through WebView history. The callback starts disabled, and HostWebViewClient
 * enables or disables it as pages load. onDestroy detaches and destroys the WebView.
 */
package app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 需要Web显示的基本Fragment
 */
public class BaseWebFragment extends BaseFragment {

    /**
     * 辅助View
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    
    public WebView webView;

    /**
     * The callback is created disabled, so back presses go to other handlers until a page load
     * enables it.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // While enabled, the callback takes every back press, even one with no history to go
            // back to, in which case nothing happens.
            boolean canGoBack = webView != null && webView.canGoBack();

            if (canGoBack && webView != null) {
                webView.goBack();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // The WebView is removed from its parent first, because a WebView must leave the view
            // hierarchy before destroy is called.
            ViewParent parent = webView.getParent();

            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;

            if (parentGroup != null) {
                parentGroup.removeView(webView);
            }

            // Loading is stopped and the chrome client dropped before destroy. The field still
            // references the destroyed WebView afterward.
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();

        // Without an activity the callback is never registered, so back presses are not routed to
        // the WebView.
        if (activity == null) {
            return;
        }

        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // Tying the callback to the view lifecycle removes it when the view is destroyed. The same
        // final instance is added again on the next onViewCreated.
        dispatcher.addCallback(lifecycleOwner, backPressCallback);
    }

    @Override
    public void clearCachedViews() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }
}
