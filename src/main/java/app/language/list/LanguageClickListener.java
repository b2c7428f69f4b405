/*
 * Reports a tap on a language row to the adapter's onItemSelected callback and skips the row that
 * is already selected.
 */
package app.language.list;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    public LanguageClickListener(LanguageAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.adapter;
        int i = this.position;
        // selectedPosition holds the value from the latest bind. The callback receives the
        // position plus one, so row 0 reports 1 and row 1 reports 2.
        if (languageAdapter.selectedPosition != i) {
            Function1<? super Integer, Unit> onItemSelected = languageAdapter.onItemSelected;
            if (onItemSelected != null) {
                onItemSelected.invoke(Integer.valueOf(i + 1));
            }
        }
    }
}
