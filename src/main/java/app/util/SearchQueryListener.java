/*
 * Copies every text change in a SearchView into a MutableStateFlow, so its collectors always see
 * the current query. Submitting the query is swallowed and changes nothing.
 */
package app.util;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public SearchQueryListener(MutableStateFlow<String> flow) {
        queryFlow = flow;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning true marks the submit as handled, so the SearchView runs no default submit
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        Intrinsics.checkNotNullParameter(text, "newText");
        // StateFlow drops a value equal to the current one, so the same text set twice notifies
        // collectors once.
        queryFlow.setValue(text);
        return true;
    }

    public final MutableStateFlow<String> queryFlow;
}
