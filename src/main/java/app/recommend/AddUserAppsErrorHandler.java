/*
 * Serves as the failure callback for the add-app launch: it takes the thrown exception and posts
 * that exception's message to the view model's messageLiveData. create and invoke each build a
 * fresh instance bound to the same view model, with the exception stored in it. invoke then runs
 * the body at once and returns Unit.
 */
package app.recommend;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.recommend.RecommendViewModel$addUserApps$2", f = "RecommendViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddUserAppsErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object exception;
    public final RecommendViewModel viewModel;

    public AddUserAppsErrorHandler(RecommendViewModel viewModel, Continuation<? super AddUserAppsErrorHandler> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AddUserAppsErrorHandler handler = new AddUserAppsErrorHandler(this.viewModel, continuation);
        handler.exception = obj;
        return handler;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        AddUserAppsErrorHandler handler = new AddUserAppsErrorHandler(this.viewModel, (Continuation<? super AddUserAppsErrorHandler>)continuation);
        handler.exception = obj;
        handler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // The stored object is cast to Exception, so any other kind of Throwable fails with
        // ClassCastException. postValue hands the message to the main thread, so this can run from
        // a background coroutine.
        this.viewModel.messageLiveData.postValue(((Exception)this.exception).getMessage());
        return Unit.INSTANCE;
    }
}
