/*
 * Coroutine body that takes an Exception from loading more recharge records and posts its message
 * to the view model's errorMessage LiveData. invoke calls create, which builds a fresh instance
 * sharing the same view model and stores the exception in error. invoke then runs invokeSuspend on
 * that instance. invokeSuspend reads error, so create must come first.
 */
package app.orders.viewmodel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.my.orders.OrderRecordViewModel$loadMoreRecharge$2", f = "OrderRecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadMoreRechargeErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object error;
    public final /* synthetic */ OrderRecordViewModel viewModel;

    public LoadMoreRechargeErrorHandler(OrderRecordViewModel orderRecordViewModel, Continuation<? super LoadMoreRechargeErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = orderRecordViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoadMoreRechargeErrorHandler loadMoreRechargeErrorHandler = new LoadMoreRechargeErrorHandler(this.viewModel, (Continuation) continuation);
        loadMoreRechargeErrorHandler.error = obj;
        return (Continuation<Unit>) (Continuation) loadMoreRechargeErrorHandler;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be an Exception, or this cast throws ClassCastException.
        return ((LoadMoreRechargeErrorHandler) (Continuation) create((Exception) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; invoke passes Unit, so this returns
        // normally.
        ResultKt.throwOnFailure(obj);
        Exception exc = (Exception) this.error;
        String msg = "OrderRecord loadMoreRecharge() error:" + exc.getMessage();
        // postValue may be called from any thread. Observers receive the value later on the main
        // thread, and of several quick posts only the last is delivered.
        this.viewModel.errorMessage.postValue(exc.getMessage());
        return Unit.INSTANCE;
    }
}
