/*
 * Turns a tapped text label into a search on the search-app fragment: its text is placed in the
 * v_search SearchView and submitted at once.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.talradex.tuntu.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 点击文字后填入搜索框并提交搜索
 */
public final class SearchQueryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        SearchAppFragment fragment = owner;
        TextView text = textView;
        final int flag = SearchAppFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(text, "$textView");
        SearchView searchView = (SearchView) fragment._$_findCachedViewById(R.id.v_search);
        if (searchView != null) {
            // Passing true submits the query, so the SearchView's query listener runs as if search
            // were pressed. If the view is not found, nothing happens.
            searchView.setQuery(text.getText(), true);
        }
    }


    public final SearchAppFragment owner;
    public final TextView textView;

    public SearchQueryClickListener(SearchAppFragment owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }
}
