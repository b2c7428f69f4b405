/*
 * Handles a failed payment attempt. It posts the exception's message to
 * ConfirmOrderViewModel.messageLiveData, where the screen can show it, and logs the message with a
 * payOrder prefix. invoke creates a new instance that holds the exception and runs invokeSuspend
 * synchronously, since nothing in it suspends. create performs the same setup when the coroutine
 * runtime builds the handler.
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
@DebugMetadata(c = "com.talradex.tuntu.ui.buyservice.BuyServiceViewModel$payOrder$2", f = "BuyServiceViewModel.kt", l = {}, m = "invokeSuspend")
public final class PayOrderErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ ConfirmOrderViewModel viewModel;
    // Filled in by create or invoke. It is null on the instance given to launch, which only acts
    // as a template.
    public /* synthetic */ Object exception;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PayOrderErrorHandler handler = new PayOrderErrorHandler(this.viewModel, (Continuation) continuation);
        handler.exception = obj;
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Exception exc = (Exception) obj;
        Continuation continuation = (Continuation) obj2;
        PayOrderErrorHandler payOrderErrorHandler = new PayOrderErrorHandler(this.viewModel, continuation);
        payOrderErrorHandler.exception = exc;
        Unit unit = Unit.INSTANCE;
        // Unit is passed as the success result, so throwOnFailure does not throw.
        payOrderErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Exception exc = (Exception) this.exception;
        // postValue is usable from a background thread. A message-less exception posts null.
        this.viewModel.messageLiveData.postValue(exc.getMessage());
        // Joining with a null message produces the text payOrder null.
        String logMessage = Intrinsics.stringPlus("payOrder ", exc.getMessage());
        ExtKt.logE(logMessage);
        return Unit.INSTANCE;
    }

    public PayOrderErrorHandler(ConfirmOrderViewModel confirmOrderViewModel, Continuation<? super PayOrderErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = confirmOrderViewModel;
    }
}
