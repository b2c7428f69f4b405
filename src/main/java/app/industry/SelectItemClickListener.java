/*
 * Handles a tap on a row of IndustryChildrenAdapter. It reports the tapped position through
 * onItemSelected, records that position as checkedPosition and asks the adapter to rebind the
 * affected rows.
 */
package app.industry;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectItemClickListener implements View.OnClickListener {
    public final IndustryChildrenAdapter adapter;
    public final int position;

    public SelectItemClickListener(IndustryChildrenAdapter industryAdapter2, int position) {
        this.adapter = industryAdapter2;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IndustryChildrenAdapter industryAdapter2 = this.adapter;
        int position = this.position;
        Function1<? super Integer, Unit> onItemSelected = industryAdapter2.onItemSelected;
        // If no callback is set, the tap is ignored and checkedPosition stays as it was.
        if (onItemSelected != null) {
            onItemSelected.invoke(position);
            // The previously selected row is refreshed here too, so it loses its checked look.
            int previousPosition = industryAdapter2.checkedPosition;
            industryAdapter2.checkedPosition = position;
            // Examples: with checkedPosition -1, tapping row 3 rebinds row 3 only. With row 1
            // checked, tapping row 3 rebinds rows 1 and 3. Tapping row 3 again rebinds row 3 once.
            if (previousPosition >= 0 && previousPosition != position) {
                industryAdapter2.notifyItemChanged(previousPosition);
            }
            industryAdapter2.notifyItemChanged(position);
        }
    }
}
