package app.buyservice.order;

import g.g.b.a.e.a.gm1;

/* compiled from: BuyServiceViewModel.kt */
@j.s.k.a.e(c = "com.talradex.tuntu.ui.buyservice.BuyServiceViewModel$payOrder$2", f = "BuyServiceViewModel.kt", l = {}, m = "invokeSuspend")
public final class PayOrderErrorHandler extends j.s.k.a.i_2 implements j.v.b.p_2 {
    // Error path for paying an order; the exception's message goes to messageLiveData just as in
    // the order-creation handler.
    public final /* synthetic */ ConfirmOrderViewModel viewModel;
    public /* synthetic */ Object exception;

    @Override
    public final j.s.d<j.n_2> create(Object obj, j.s.d<?> dVar) {
        PayOrderErrorHandler handler = new PayOrderErrorHandler(this.viewModel, (j.s.d) dVar);
        // Each failure builds a new handler with its exception attached.
        handler.exception = obj;
        return (j.s.d<j.n_2>) (j.s.d) handler;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Exception exc = (Exception) obj;
        j.s.d continuation = (j.s.d) obj2;
        PayOrderErrorHandler payOrderErrorHandler = new PayOrderErrorHandler(this.viewModel, continuation);
        payOrderErrorHandler.exception = exc;
        j.n_2 unit = j.n_2.a;
        payOrderErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j.s.j.a coroutineSuspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(obj);
        Exception exc = (Exception) this.exception;
        // postValue allows this from a background thread; a null message is posted as null.
        this.viewModel.messageLiveData.postValue(exc.getMessage());
        String logMessage = j.v.c.j_2.k("payOrder ", exc.getMessage());
        j.v.c.j_2.e(logMessage, "msg");
        return j.n_2.a;
    }

    public PayOrderErrorHandler(ConfirmOrderViewModel confirmOrderViewModel, j.s.d<? super PayOrderErrorHandler> dVar) {
        super(2, (j.s.d) dVar);
        this.viewModel = confirmOrderViewModel;
    }
}
