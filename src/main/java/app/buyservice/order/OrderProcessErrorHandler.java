package app.buyservice.order;

import g.g.b.a.e.a.gm1;

/* compiled from: BuyServiceViewModel.kt */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.buyservice.BuyServiceViewModel$orderProcess$2", f = "BuyServiceViewModel.kt", l = {}, m = "invokeSuspend")
public final class OrderProcessErrorHandler extends j.s.k.a.i_2 implements j.v.b.p_2 {
    // Error path for order creation: the exception's message goes to messageLiveData so the screen
    // can show it.
    public final /* synthetic */ ConfirmOrderViewModel viewModel;
    public /* synthetic */ Object exception;

    @Override
    public final j.s.d<j.n_2> create(Object obj, j.s.d<?> dVar) {
        OrderProcessErrorHandler handler = new OrderProcessErrorHandler(this.viewModel, (j.s.d) dVar);
        // Every failure gets a fresh handler holding its own exception, so no handler carries over
        // an earlier error.
        handler.exception = obj;
        return (j.s.d<j.n_2>) (j.s.d) handler;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Exception exc = (Exception) obj;
        j.s.d continuation = (j.s.d) obj2;
        OrderProcessErrorHandler orderProcessErrorHandler = new OrderProcessErrorHandler(this.viewModel, continuation);
        orderProcessErrorHandler.exception = exc;
        j.n_2 unit = j.n_2.a;
        orderProcessErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j.s.j.a coroutineSuspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(obj);
        Exception exc = (Exception) this.exception;
        // postValue allows this to run off the main thread. An exception without a message posts
        // null.
        this.viewModel.messageLiveData.postValue(exc.getMessage());
        String logMessage = j.v.c.j_2.k("createOrder ", exc.getMessage());
        j.v.c.j_2.e(logMessage, "msg");
        return j.n_2.a;
    }

    public OrderProcessErrorHandler(ConfirmOrderViewModel confirmOrderViewModel, j.s.d<? super OrderProcessErrorHandler> dVar) {
        super(2, (j.s.d) dVar);
        this.viewModel = confirmOrderViewModel;
    }
}
