package app.search;

import g.g.b.a.e.a.gm1;

/**
 * @Description: addUserApps 失败时发送错误信息
 */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.searchservice.SearchAppViewModel$addUserApps$2", f = "SearchAppViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddAppsErrorHandler extends j.s.k.a.i_2 implements j.v.b.p_2 {
    // Filled by create() from the first argument of invoke(); the constructor never sets it.
    public Object error;
    public final SearchAppViewModel viewModel;

    @Override
    public final j.s.d<j.n_2> create(Object obj, j.s.d<?> completion) {
        AddAppsErrorHandler handler = new AddAppsErrorHandler(viewModel, (j.s.d) completion);
        handler.error = obj;
        return (j.s.d<j.n_2>) (j.s.d) handler;
    }

    @Override
    public Object invoke(Object exception, Object completion) {
        return ((AddAppsErrorHandler) create((Exception) exception, (j.s.d) completion)).invokeSuspend(j.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j.s.j.a suspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(obj);
        Exception it = (Exception) this.error;
        // postValue may be called off the main thread. If several values arrive before it runs,
        // only the last is delivered. The message may be null.
        viewModel.errorLiveData2.postValue(it.getMessage());
        return j.n_2.a;
    }

    public AddAppsErrorHandler(SearchAppViewModel viewModel, j.s.d<? super AddAppsErrorHandler> continuation) {
        super(2, (j.s.d) continuation);
        this.viewModel = viewModel;
    }
}
