/*
 * Object exposed to a WebView page through JavascriptInterface that ties a verification page to a
 * native Dialog. callApi acts only on the "capcha_on_error" action: it launches a coroutine on
 * Dispatchers.Main that dismisses the dialog and shows a failure toast. graphRes passes the page's
 * result string to onResult and then dismisses the dialog. Android runs JavascriptInterface
 * methods on a WebView background thread. The error path moves to the main thread, while graphRes
 * calls onResult and dismiss on the calling thread.
 */
package app.util;

import android.app.Dialog;
import android.webkit.JavascriptInterface;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class VerifyDialogBridge {
    public final Dialog dialog;
    public final Function2<Dialog, String, Unit> onResult;
    public VerifyDialogBridge(Function2<? super Dialog, ? super String, Unit> result, Dialog dialog) {
        // Unchecked cast with no runtime effect. It only narrows the wildcard types so invoke can
        // be called with a Dialog and a String.
        this.onResult = (Function2<Dialog, String, Unit>) result;
        this.dialog = dialog;
    }
    @JavascriptInterface
    public final void callApi(final String requestId, final String actionName, final String params) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(actionName, "actionName");
        Intrinsics.checkNotNullParameter(params, "params");
        // Only actionName picks a behavior. requestId and params are just checked for null, and
        // any other action name does nothing.
        if (Intrinsics.areEqual(actionName, "capcha_on_error")) {
            // GlobalScope ties the job to no screen, so it still runs after the page goes away.
            // The handler built with a null continuation serves as a template, and the coroutine
            // runtime uses its create method to make the running instance.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new VerifyLoadFailureHandler(this.dialog, null));
        }
    }
    @JavascriptInterface
    public final void graphRes(final String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // onResult gets the dialog before dismiss is called. If onResult throws, the dialog is not
        // dismissed.
        this.onResult.invoke(this.dialog, data);
        this.dialog.dismiss();
    }

    @DebugMetadata(c = "com.talradex.tuntu.util.ExtKt$showVerifyDialog$2$1$callApi$1", f = "Ext.kt", l = {}, m = "invokeSuspend")
    public static final class VerifyLoadFailureHandler extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public final Dialog dialog;

        public VerifyLoadFailureHandler(final Dialog dialog, final Continuation<? super VerifyLoadFailureHandler> continuation) {
            super(2, (Continuation) continuation);
            this.dialog = dialog;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure result is rethrown before the dialog is touched.
            ResultKt.throwOnFailure(obj);
            this.dialog.dismiss();
            // Fixed message text. It is the same in invoke below.
            ExtKt.showToast("验证码加载失败 请重试");
            return Unit.INSTANCE;
        }

        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Copies only the dialog into the new instance. The first argument is not used.
            return (Continuation<Unit>) (Continuation) new VerifyLoadFailureHandler(this.dialog, (Continuation) continuation);
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            // Runs the same dismiss-and-toast steps inline on the calling thread instead of going
            // through invokeSuspend.
            VerifyLoadFailureHandler verifyLoadFailureHandler = new VerifyLoadFailureHandler(this.dialog, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            verifyLoadFailureHandler.dialog.dismiss();
            ExtKt.showToast("验证码加载失败 请重试");
            return unit;
        }
    }
}
