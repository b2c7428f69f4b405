/*
 * Refreshes the selected-app count on the search-service screen. tv_can_num shows the current size
 * of selectedSet, not the number passed in.
 */
package app.search;

import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * @Description: SearchServiceActivity，更新已选数量
 */
public final class SelectedCountUpdater extends Lambda implements Function1 {
    public final SearchServiceActivity activity;

    @Override
    public Object invoke(final Object value) {
        ((Number) value).intValue();
        // The view is cast to MediumBoldTextView, so tv_can_num must have that type in the layout.
        TextView countView = (MediumBoldTextView) this.activity._$_findCachedViewById(R.id.tv_can_num);
        Set<Integer> selectedSet = this.activity.selectedSet;
        if (selectedSet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedSet");
            throw null;
        }
        // For example, after three apps are selected the view reads 3. An unassigned selectedSet
        // throws before the text changes.
        countView.setText((CharSequence) String.valueOf(selectedSet.size()));
        return Unit.INSTANCE;
    }

    public SelectedCountUpdater(SearchServiceActivity activity) {
        super(1);
        this.activity = activity;
    }
}
