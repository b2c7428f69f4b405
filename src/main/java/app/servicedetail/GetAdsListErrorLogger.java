/*
 * A suspend lambda that takes an Exception and builds a message from it before finishing with
 * Unit; its metadata names it as part of ServiceDetailViewModel's getAdsList. invoke makes a fresh
 * instance through create, which stores the exception in a field, then runs invokeSuspend at once.
 * It never suspends.
 */
package app.servicedetail;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talradex.tuntu.ui.servicedetail.ServiceDetailViewModel$getAdsList$2", f = "ServiceDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetAdsListErrorLogger extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    public Object exception;

    public GetAdsListErrorLogger(Continuation<? super GetAdsListErrorLogger> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        GetAdsListErrorLogger logger = new GetAdsListErrorLogger((Continuation) continuation);
        logger.exception = obj;
        return (Continuation<Unit>) (Continuation) logger;
    }

    @Override
    public final Object invoke(Exception exc, Continuation<? super Unit> continuation) {
        return ((GetAdsListErrorLogger) (Continuation) create(exc, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only when the resumed value is a failed Result; invoke passes Unit, so on that
        // path it does nothing.
        ResultKt.throwOnFailure(obj);
        // the message is only built, nothing else is done with it
        String msg = Intrinsics.stringPlus("Home getAdsList ", ((Exception) this.exception).getMessage());
        return Unit.INSTANCE;
    }
}
