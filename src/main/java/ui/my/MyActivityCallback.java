/*
 * Callback that receives an int result for MyActivity. It always hides the loading indicator, and
 * on 0 it launches UploadHintCoroutine on the main dispatcher.
 */
package ui.my;

import com.talradex.tuntu.ui.my.MyActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class MyActivityCallback
extends Lambda
implements Function1 {
    public final MyActivity activity;

    public MyActivityCallback(MyActivity myActivity) {
        super(1);
        this.activity = myActivity;
    }

    public final void invoke(int n) {
        this.activity.hideLoading();
        // On result 0 the upload hint is shown on the main thread.
        if (n == 0) {
            GlobalScope globalScope = GlobalScope.INSTANCE;
            // GlobalScope is not bound to the activity's lifecycle; the main dispatcher puts the
            // coroutine on the UI thread, where the toast is shown.
            BuildersKt.launch(globalScope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UploadHintCoroutine(this.activity, null));
        }
    }

    @Override
    public Object invoke(Object object) {
        // The generic entry casts to Number, so any boxed numeric type is accepted and narrowed
        // with intValue.
        this.invoke(((Number)object).intValue());
        return Unit.INSTANCE;
    }
}
