/*
 * Applies a tapped suggestion on the search-service screen. The label's text is trimmed, written
 * into et_search with the cursor at its end, and passed to filterApps, so the field and the
 * filtered list match.
 */
package app.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * @Description: SearchServiceActivity
 */
public final class SuggestionClickListener implements View.OnClickListener {
    public final TextView textView;
    public final SearchServiceActivity activity;

    @Override
    public final void onClick(View it) {
        TextView textView = this.textView;
        SearchServiceActivity activity = this.activity;
        int flag = SearchServiceActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(textView, "$textView");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String text = StringsKt.trim(textView.getText().toString()).toString();
        // setSelection uses the trimmed text's length, which is exactly what setText wrote, so the
        // cursor lands after the last character.
        int etSearch = R.id.et_search;
        ((EditText) activity._$_findCachedViewById(etSearch)).setText((CharSequence) text);
        ((EditText) activity._$_findCachedViewById(etSearch)).setSelection(text.length());
        // Filters on the same trimmed text now shown in the field.
        activity.filterApps(text);
    }

    public SuggestionClickListener(TextView textView, SearchServiceActivity activity) {
        this.textView = textView;
        this.activity = activity;
    }
}
