/*
 * Selection-change callback for the add-app screen. It takes a row position but does not use it,
 * and writes the current number of selected ids in the activity's adapter into tv_can_num.
 */
package app.addapp;

import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.addapp.AddAppActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CanNumUpdater extends Lambda implements Function1 {
    public final AddAppActivity $activity;

    public CanNumUpdater(AddAppActivity addAppActivity) {
        super(1);
        this.$activity = addAppActivity;
    }

    @Override
    public Object invoke(Object obj) {
        ((Number) obj).intValue();
        ((TextView) this.$activity._$_findCachedViewById(R.id.tv_can_num)).setText(String.valueOf(this.$activity.getAdapter().selectedIds.size()));
        return Unit.INSTANCE;
    }
}
