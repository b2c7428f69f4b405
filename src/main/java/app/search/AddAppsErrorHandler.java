/*
 * Error path for launching an add-apps call. The launcher calls invoke with the exception, and
 * create builds a new handler that holds it in error. invokeSuspend then posts the exception
 * message to the view model's errorLiveData2.
 */
package app.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * @Description: addUserApps 失败时发送错误信息
 */
@DebugMetadata(c = "com.talradex.tuntu.ui.searchservice.SearchAppViewModel$addUserApps$2", f = "SearchAppViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddAppsErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create before invokeSuspend runs. invokeSuspend casts it to Exception, so a value of
    // any other type fails there.
    public Object error;
    public final SearchAppViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each failure gets its own handler instance, so this one is never reused with another
        // exception.
        AddAppsErrorHandler handler = new AddAppsErrorHandler(viewModel, (Continuation) completion);
        handler.error = obj;
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override
    public Object invoke(Object exception, Object completion) {
        return ((AddAppsErrorHandler) (Continuation) create((Exception) exception, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the resumed value is a failure; invoke resumes with Unit, so execution
        // continues.
        ResultKt.throwOnFailure(obj);
        Exception it = (Exception) this.error;
        // postValue may be called from a worker thread; a null message is posted as null.
        viewModel.errorLiveData2.postValue(it.getMessage());
        return Unit.INSTANCE;
    }

    public AddAppsErrorHandler(SearchAppViewModel viewModel, Continuation<? super AddAppsErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }
}
