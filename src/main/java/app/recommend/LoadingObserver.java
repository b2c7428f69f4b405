/*
 * Hides the host activity's loading indicator on any change, whatever value arrives, and does
 * nothing when the fragment has no activity reference.
 */
package app.recommend;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.base.BaseActivity;

public final class LoadingObserver implements Observer {
    public final RecommendFragment fragment;

    public LoadingObserver(RecommendFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onChanged(Object obj) {
        RecommendFragment fragment = this.fragment;
        BaseActivity activity = fragment.mainActivity;
        if (activity != null) {
            activity.hideLoading();
        }
    }
}
