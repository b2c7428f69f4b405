package app.main.upgrade;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.UpgradeResult;
import com.talradex.tuntu.ui.main.MainActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 升级观察者[UpgradeObserver]
 *
 */
public final class UpgradeObserver implements Observer<UpgradeResult> {
    public final MainActivity activity;

    @Override
    public final void onChanged(UpgradeResult upgrade) {
        MainActivity thiz = this.activity;
        int MAIN_TAG = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(thiz, "this$0");
        // A null value is ignored. Otherwise the result goes to UpgradeResultPersister through
        // ExtKt.launch before the dialog is shown with the result's fields.
        if (upgrade != null) {
            ExtKt.launch(continuation -> new UpgradeResultPersister(upgrade).persist(continuation));
            thiz.showUpdateDialog(upgrade.getVersion(), upgrade.getUrl(), upgrade.is_force(), upgrade.is_warning(), upgrade.getDetail());
        }
    }

    public UpgradeObserver(MainActivity activity) {
        this.activity = activity;
    }
}
