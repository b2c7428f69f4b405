package ui.my;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import g.g.b.a.e.a.gm1;

/**
 * Receives an integer result. Loading is hidden for every result, but only a result of 0 launches
 * the upload hint.
 */
public final class LogoutResultHandler extends Lambda implements Function1 {
    public final SetActivity activity;

    public LogoutResultHandler(SetActivity setActivity) {
        super(1);
        this.activity = setActivity;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        this.activity.dismissLoading();
        if (intValue == 0) {
            // Show the hint on the main thread
            gm1.d2(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new UploadHintCoroutine2(this.activity, null), 2, null);
        }
        return Unit.INSTANCE;
    }
}
