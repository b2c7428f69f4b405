/*
 * Callback that takes a numeric result code from the settings screen. It always hides the loading
 * indicator, and for code 0 it also shows a hint through SetActivityUploadHintCoroutine.
 */
package ui.my;

import com.talradex.tuntu.ui.my.SetActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LogoutResultHandler extends Lambda implements Function1 {
    public final SetActivity activity;

    public LogoutResultHandler(SetActivity setActivity) {
        super(1);
        this.activity = setActivity;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        this.activity.hideLoading();
        // Only 0 triggers the hint. The coroutine runs in GlobalScope, so it is not cancelled with
        // the activity.
        if (intValue == 0) {
            // Show the hint on the main thread
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SetActivityUploadHintCoroutine(this.activity, null));
        }
        return Unit.INSTANCE;
    }
}
