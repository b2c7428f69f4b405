/*
 * Coroutine body that takes an Exception from refreshing recharge records and posts its message to
 * the view model's errorMessage LiveData. create builds a new instance bound to the same view
 * model and stores the exception in error. invoke chains create and invokeSuspend, so each call
 * works on its own copy of the error.
 */
package app.orders.viewmodel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.orders.OrderRecordViewModel$refreshRecharge$2", f = "OrderRecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshRechargeErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object error;
    public final /* synthetic */ OrderRecordViewModel viewModel;

    public RefreshRechargeErrorHandler(OrderRecordViewModel orderRecordViewModel, Continuation<? super RefreshRechargeErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = orderRecordViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RefreshRechargeErrorHandler refreshRechargeErrorHandler = new RefreshRechargeErrorHandler(this.viewModel, (Continuation) continuation);
        refreshRechargeErrorHandler.error = obj;
        return (Continuation<Unit>) (Continuation) refreshRechargeErrorHandler;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Exception, so any other type throws ClassCastException
        // here.
        return ((RefreshRechargeErrorHandler) (Continuation) create((Exception) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value; invoke passes Unit, so this continues
        // normally.
        ResultKt.throwOnFailure(obj);
        Exception exc = (Exception) this.error;
        String msg = "OrderRecord refreshRecharge() error:" + exc.getMessage();
        // The message reaches observers on the main thread after postValue, and a later post
        // before delivery replaces this one.
        this.viewModel.errorMessage.postValue(exc.getMessage());
        return Unit.INSTANCE;
    }
}
