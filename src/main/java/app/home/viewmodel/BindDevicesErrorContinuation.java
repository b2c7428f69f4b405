/*
 * Handles a failure of the view model's device-binding coroutine by posting the exception message
 * to errorLiveData. create copies the exception into a fresh instance, invoke runs create and then
 * invokeSuspend, and invokeSuspend reads the exception back from the error field.
 */
package app.home.viewmodel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talradex.tuntu.ui.home.IndexViewModel$bindDevices$2", f = "IndexViewModel.kt", l = {}, m = "invokeSuspend")
public final class BindDevicesErrorContinuation extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    // Set only by create; invokeSuspend casts it back to Exception.
    public Object error;
    public final IndexViewModel viewModel;

    // Accepts a null continuation; instances with a real completion come from create.
    public BindDevicesErrorContinuation(IndexViewModel indexViewModel, Continuation<? super BindDevicesErrorContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = indexViewModel;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BindDevicesErrorContinuation bindDevicesErrorContinuation = new BindDevicesErrorContinuation(this.viewModel, (Continuation) continuation);
        bindDevicesErrorContinuation.error = obj;
        return (Continuation<Unit>) (Continuation) bindDevicesErrorContinuation;
    }

    @Override
    public Object invoke(Exception ex, Continuation<? super Unit> completion) {
        return ((BindDevicesErrorContinuation) (Continuation) create(ex, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume result carries a failure, so the error field is read only on a
        // normal resume.
        ResultKt.throwOnFailure(result);
        Exception exc = (Exception) this.error;
        // postValue may be called off the main thread, and observers get the value later on the
        // main thread; a null message posts null.
        this.viewModel.errorLiveData.postValue(exc.getMessage());
        String msg = Intrinsics.stringPlus("Speeder bindDevices ", exc.getMessage());
        Intrinsics.checkNotNullParameter(msg, "msg");
        return Unit.INSTANCE;
    }
}
