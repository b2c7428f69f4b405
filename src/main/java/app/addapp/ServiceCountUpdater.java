/*
 * No-argument callback for the add-service screen that writes the size of the adapter's checked-id
 * set into tv_can_num, showing how many apps are checked.
 */
package app.addapp;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceCountUpdater extends Lambda implements Function0 {
    public final AddAppServiceActivity $activity;

    public ServiceCountUpdater(AddAppServiceActivity addAppServiceActivity) {
        super(0);
        this.$activity = addAppServiceActivity;
    }

    @Override
    public Object invoke() {
        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) this.$activity._$_findCachedViewById(R.id.tv_can_num);
        AddAppAdapter addAppAdapter = this.$activity.adapter;
        if (addAppAdapter != null) {
            mediumBoldTextView.setText(String.valueOf(addAppAdapter.checkedIds.size()));
            return Unit.INSTANCE;
        }
        // If the activity's adapter has not been assigned, this throws
        // UninitializedPropertyAccessException naming mAdapter, and the count text is left
        // unchanged.
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}
