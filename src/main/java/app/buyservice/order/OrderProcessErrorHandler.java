/*
 * Handles a failure during order creation. It posts the exception's message to
 * ConfirmOrderViewModel.messageLiveData and logs it with a createOrder prefix. invoke builds a
 * fresh instance that holds the exception and runs invokeSuspend directly, which has no suspension
 * point, so all the work is done before invoke returns. create does the same setup when the
 * coroutine machinery builds the handler.
 */
package app.buyservice.order;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: BuyServiceViewModel.kt */
@DebugMetadata(c = "com.talradex.tuntu.ui.buyservice.BuyServiceViewModel$orderProcess$2", f = "BuyServiceViewModel.kt", l = {}, m = "invokeSuspend")
public final class OrderProcessErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ ConfirmOrderViewModel viewModel;
    // Set by create or invoke before invokeSuspend runs. It stays null on the instance passed to
    // launch, which only serves as a template.
    public /* synthetic */ Object exception;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        OrderProcessErrorHandler handler = new OrderProcessErrorHandler(this.viewModel, (Continuation) continuation);
        handler.exception = obj;
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Exception exc = (Exception) obj;
        Continuation continuation = (Continuation) obj2;
        OrderProcessErrorHandler orderProcessErrorHandler = new OrderProcessErrorHandler(this.viewModel, continuation);
        orderProcessErrorHandler.exception = exc;
        Unit unit = Unit.INSTANCE;
        // Unit is passed as a successful result, so throwOnFailure in invokeSuspend lets it
        // through.
        orderProcessErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Exception exc = (Exception) this.exception;
        // postValue can be called off the main thread. The posted message is null if the exception
        // carries none.
        this.viewModel.messageLiveData.postValue(exc.getMessage());
        // A null message is appended as the text null, giving createOrder null.
        String logMessage = Intrinsics.stringPlus("createOrder ", exc.getMessage());
        ExtKt.logE(logMessage);
        return Unit.INSTANCE;
    }

    public OrderProcessErrorHandler(ConfirmOrderViewModel confirmOrderViewModel, Continuation<? super OrderProcessErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = confirmOrderViewModel;
    }
}
