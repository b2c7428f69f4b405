/*
 * Coroutine body used as an error handler for the index view model: given an exception, it posts
 * the exception's message to the view model's result LiveData. invoke builds a fresh instance
 * bound to the given continuation, stores the exception in error and runs the body at once,
 * returning Unit; create does the same setup without running it.
 */
package app.home.viewmodel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.ui.home.IndexViewModel$addUserApps$2", f = "IndexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ErrorHandlerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Exception handed in by invoke or create and read by invokeSuspend; it must be an Exception
    // or the cast there fails.
    public Object error;
    public final IndexViewModel viewModel;

    @Override
    public Object invoke(Object value, Object completion) {
        Exception exception = (Exception) value;
        Continuation continuation = (Continuation) completion;
        ErrorHandlerCoroutine coroutine = new ErrorHandlerCoroutine(viewModel, continuation);
        coroutine.error = exception;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Exception it = (Exception)this.error;
        // postValue lets the message be delivered from a background thread; an exception without a
        // message posts null.
        viewModel.result.postValue(it.getMessage());
        return Unit.INSTANCE;
    }

    public ErrorHandlerCoroutine(IndexViewModel viewModel, Continuation<? super ErrorHandlerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ErrorHandlerCoroutine coroutine = new ErrorHandlerCoroutine(viewModel, (Continuation)continuation);
        coroutine.error = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
