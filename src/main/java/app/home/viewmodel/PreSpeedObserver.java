package app.home.viewmodel;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreSpeedObserver implements Observer {
    public final PackageFragment owner;


    /**
     * The value is an index into owner.apps. The app at that index is marked pre-speed and passed
     * to the activity's appStateFlow.
     */
    public final void onChanged(Object obj) {
        PackageFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Integer it1 = (Integer)obj;
        owner.apps.get(it1).set_pre_speed(true);
        MainActivity activity = owner.mainActivity;
        if (activity != null) {
            activity.getAppStateFlow().tryEmit(owner.apps.get(it1));

        }

        activity = owner.mainActivity;
        if (activity != null) {
            activity.hideLoading();
            activity.selectTab(1);
        }

    }

    public PreSpeedObserver(PackageFragment owner) {
        this.owner = owner;
    }
}
