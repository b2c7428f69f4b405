/*
 * Reports a failed package-list load by posting the failure's message to the MemberViewModel's
 * message LiveData, then building and null-checking a tagged copy of it. invoke and create each
 * make a new instance that shares the same view model, runs on the given continuation, and stores
 * the failure in error for invokeSuspend.
 */
package app.member.pay;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 获取套餐列表失败时把错误信息发给视图模型[CardTypeErrorHandler]
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.member.MemberViewModel$getCardTypeList$2", f = "MemberViewModel.kt", l = {}, m = "invokeSuspend")
public final class CardTypeErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public Object invoke(Object value, Object continuation) {
        Exception exception = (Exception) value;
        Continuation completion = (Continuation) continuation;
        // callback is carried into the new instance so every copy posts to the same view model.
        CardTypeErrorHandler handler = new CardTypeErrorHandler(this.callback, completion);
        handler.error = exception;
        Unit unit = Unit.INSTANCE;
        // Unit as the prior result lets throwOnFailure pass.
        handler.invokeSuspend(unit);
        return unit;
    }

    public Object error;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Exception exception = (Exception)this.error;
        // postValue may be called from any thread and delivers to observers on the main thread; a
        // null message is posted as null.
        this.callback.message.postValue(exception.getMessage());
        String it = exception.getMessage();
        // A null message reads "getCardTypeList null" here, so this check passes.
        Intrinsics.checkNotNullParameter("getCardTypeList " + it, "msg");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CardTypeErrorHandler handler = new CardTypeErrorHandler(this.callback, (Continuation) completion);
        handler.error = value;
        return (Continuation<Unit>) (Continuation) handler;
    }

    // View model whose message LiveData receives the failure text.
    public final MemberViewModel callback;

    public CardTypeErrorHandler(MemberViewModel callback, Continuation<? super CardTypeErrorHandler> completion) {
        super(2, (Continuation) completion);
        this.callback = callback;
    }
}
