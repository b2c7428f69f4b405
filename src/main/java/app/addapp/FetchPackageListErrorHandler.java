/*
 * Error callback for loading the package list, usable as a two-argument function. invoke takes the
 * exception and a continuation, builds a fresh instance holding that exception, and runs
 * invokeSuspend directly. invokeSuspend logs "Home getPackageList() " plus the exception's message
 * and returns Unit. The null-continuation instance only serves to start these per-error copies.
 */
package app.addapp;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.addapp.AddAppViewModel$fetchData$2", f = "AddAppViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchPackageListErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned by invoke or create before invokeSuspend runs. It is cast to Exception there, so
    // any other type fails with ClassCastException, and null fails when its message is read.
    public Object error;

    public FetchPackageListErrorHandler(Continuation<? super FetchPackageListErrorHandler> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each error in its own field.
        FetchPackageListErrorHandler fetchPackageListErrorHandler = new FetchPackageListErrorHandler((Continuation) obj2);
        fetchPackageListErrorHandler.error = (Exception) obj;
        Unit unit = Unit.INSTANCE;
        fetchPackageListErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FetchPackageListErrorHandler fetchPackageListErrorHandler = new FetchPackageListErrorHandler((Continuation) continuation);
        fetchPackageListErrorHandler.error = obj;
        return (Continuation<Unit>) (Continuation) fetchPackageListErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the resume value is a failed Result; invoke resumes with Unit, so
        // logging always proceeds from that path.
        ResultKt.throwOnFailure(obj);
        Exception exc = (Exception) this.error;
        StringBuilder sb = new StringBuilder();
        sb.append("Home getPackageList() ");
        sb.append(exc.getMessage());
        ExtKt.logE(sb.toString());
        return Unit.INSTANCE;
    }
}
