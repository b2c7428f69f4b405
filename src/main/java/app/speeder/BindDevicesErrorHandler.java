/*
 * Reports a failed device binding to the UI. The lambda receives an exception, posts its message
 * to the SpeederViewModel's errorMessage LiveData and writes the same message to the error log.
 * Both invoke and create build a fresh instance that carries the captured view model, with the
 * received value stored in error. invoke then runs the body at once, with no suspension point.
 */
package app.speeder;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.speeder.SpeederViewModel$bindDevices$2", f = "SpeederViewModel.kt", l = {}, m = "invokeSuspend")
public final class BindDevicesErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set by create or invoke before the body runs. invokeSuspend casts it to Exception, so it
    // must be a non-null Exception or the cast or the getMessage call throws.
    public Object error;
    public final SpeederViewModel viewModel;

    public BindDevicesErrorHandler(SpeederViewModel viewModel, Continuation<? super BindDevicesErrorHandler> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Exception exception = (Exception) this.error;
        // postValue may be called from any thread and hands the value over to the main thread, so
        // observers see the message even when the failure is raised elsewhere. A null message is
        // posted as null.
        viewModel.errorMessage.postValue(exception.getMessage());
        // stringPlus turns a null message into text, so the log then reads "Speeder bindDevices
        // null".
        ExtKt.logE(Intrinsics.stringPlus("Speeder bindDevices ", exception.getMessage()));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        BindDevicesErrorHandler bindDevicesErrorHandler = new BindDevicesErrorHandler(this.viewModel, (Continuation) completion);
        bindDevicesErrorHandler.error = value;
        return (Continuation<Unit>) (Continuation) bindDevicesErrorHandler;
    }

    @Override
    public Object invoke(Object exception, Object completion) {
        BindDevicesErrorHandler bindDevicesErrorHandler = new BindDevicesErrorHandler(this.viewModel, (Continuation) completion);
        bindDevicesErrorHandler.error = (Exception) exception;
        Unit unit = Unit.INSTANCE;
        bindDevicesErrorHandler.invokeSuspend(unit);
        return unit;
    }
}
