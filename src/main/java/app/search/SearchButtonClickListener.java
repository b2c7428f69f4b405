/*
 * Runs a search on the search-service screen when the search button is clicked. It reads the
 * et_search text, trims whitespace at both ends and passes the result to the activity's
 * filterApps.
 */
package app.search;

import android.view.View;
import android.widget.EditText;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * @Description: SearchServiceActivity
 */
public final class SearchButtonClickListener implements View.OnClickListener {
    public final SearchServiceActivity activity;

    @Override
    public final void onClick(View it) {
        SearchServiceActivity activity = this.activity;
        int flag = SearchServiceActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CharSequence input = (CharSequence) ((EditText) activity._$_findCachedViewById(R.id.et_search)).getText().toString();
        // For example, input such as "  abc " filters on abc, and input of only spaces filters as
        // empty.
        CharSequence trimmed = StringsKt.trim(input);
        activity.filterApps(trimmed.toString());
    }

    public SearchButtonClickListener(SearchServiceActivity activity) {
        this.activity = activity;
    }
}
