/*
 * Serves as the failure callback for the upload launch. create and invoke each make a fresh
 * instance that holds the given exception. invoke runs the body at once and returns Unit.
 */
package app.upload;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.uploadapp.UpLoadAppActivity$onCreate$1$2", f = "UpLoadAppActivity.kt", l = {}, m = "invokeSuspend")
public final class UploadErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object exception;

    public UploadErrorHandler(Continuation<? super UploadErrorHandler> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        UploadErrorHandler handler = new UploadErrorHandler(completion);
        handler.exception = value;
        return handler;
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        // The arguments are cast to Exception and Continuation, so other types fail with
        // ClassCastException before any handler is built.
        Exception exception = (Exception) obj1;
        Continuation continuation = (Continuation) obj2;
        UploadErrorHandler handler = new UploadErrorHandler(continuation);
        handler.exception = exception;
        handler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows only when the value passed in is a failure result, and invoke
        // always passes Unit.
        ResultKt.throwOnFailure(value);
        // Joins the fixed prefix with the exception's message; a null message becomes the text
        // "null".
        String msg = Intrinsics.stringPlus("uploadcontent(): ", ((Exception) exception).getMessage());
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Unit.INSTANCE;
    }
}
