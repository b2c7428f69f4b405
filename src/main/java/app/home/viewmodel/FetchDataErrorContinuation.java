/*
 * Handles a failure of the view model's package-list fetch. It builds a prefixed message string
 * from the exception and posts the bare exception message to the view model's toast LiveData.
 * create stores the exception in a fresh instance, and invoke runs create and then invokeSuspend.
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

@DebugMetadata(c = "com.talradex.tuntu.ui.home.IndexViewModel$fetchData$2", f = "IndexViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchDataErrorContinuation extends SuspendLambda implements Function2<Exception, Continuation<? super Unit>, Object> {
    // Written only by create and cast back to Exception in invokeSuspend.
    public Object error;
    public final IndexViewModel viewModel;

    public FetchDataErrorContinuation(IndexViewModel indexViewModel, Continuation<? super FetchDataErrorContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = indexViewModel;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FetchDataErrorContinuation fetchDataErrorContinuation = new FetchDataErrorContinuation(this.viewModel, (Continuation) continuation);
        fetchDataErrorContinuation.error = obj;
        return (Continuation<Unit>) (Continuation) fetchDataErrorContinuation;
    }

    @Override
    public Object invoke(Exception ex, Continuation<? super Unit> completion) {
        return ((FetchDataErrorContinuation) (Continuation) create(ex, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure, so the error field is read only on a normal
        // resume.
        ResultKt.throwOnFailure(result);
        Exception ex = (Exception) this.error;
        // stringPlus appends the message as text, so a null message gives "Home getPackageList()
        // error null".
        String msg = Intrinsics.stringPlus("Home getPackageList() error ", ex.getMessage());
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The toast receives the message without the prefix, and a null message posts null.
        this.viewModel.toast.postValue(ex.getMessage());
        return Unit.INSTANCE;
    }
}
