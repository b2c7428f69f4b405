package app.industry;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectItemClickListener implements View.OnClickListener {
    public final IndustryAdapter2 adapter;
    public final int position;

    public SelectItemClickListener(IndustryAdapter2 industryAdapter2, int position) {
        this.adapter = industryAdapter2;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IndustryAdapter2 industryAdapter2 = this.adapter;
        int position = this.position;
        Function1<? super Integer, Unit> onItemSelected = industryAdapter2.onItemSelected;
        if (onItemSelected != null) {
            onItemSelected.invoke(position);
            // The previously selected row is refreshed here too, so it loses its checked look.
            int previousPosition = industryAdapter2.checkedPosition;
            industryAdapter2.checkedPosition = position;
            if (previousPosition >= 0 && previousPosition != position) {
                industryAdapter2.notifyItemChanged(previousPosition);
            }
            industryAdapter2.notifyItemChanged(position);
        }
    }
}
