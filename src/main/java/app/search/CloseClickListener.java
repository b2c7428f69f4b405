/*
 * Closes the search-service activity when the attached view is clicked; the clicked view itself is
 * not used.
 */
package app.search;

import android.view.View;

import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 关闭按钮点击监听
 */
public final class CloseClickListener implements View.OnClickListener {
    public final SearchServiceActivity activity;

    @Override
    public final void onClick(View it) {
        SearchServiceActivity activity = this.activity;
        int flag = SearchServiceActivity.DEFAULT_FLAG;
        // Throws if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public CloseClickListener(SearchServiceActivity activity) {
        this.activity = activity;
    }
}
