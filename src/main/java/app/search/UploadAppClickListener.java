/*
 * Retry handler for a MultiStateLayout on the search-app fragment that opens UpLoadAppActivity
 * from the main activity; without a main activity it does nothing.
 */
package app.search;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.my.uploadapp.UpLoadAppActivity;
import com.talradex.tuntu.widget.MultiStateLayout;

/**
 * @Description: 跳转到上传应用页面
 */
public final class UploadAppClickListener implements MultiStateLayout.OnRetryListener {
    public final SearchAppFragment owner;

    @Override
    public void onRetry() {
        BaseActivity activity = owner.mainActivity;
        if (activity != null) {
            activity.startActivity(UpLoadAppActivity.class);
        }
    }

    public UploadAppClickListener(SearchAppFragment fragment) {
        owner = fragment;
    }
}
