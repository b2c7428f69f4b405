package app.message.notification;

import g.g.b.a.e.a.gm1;

/**
 * 阅读消息失败时的处理
 */
@j.s.k.a.e(
    c = "com.talradex.tuntu.ui.message.MessageNotificationViewModel$readMessage$2",
    f = "MessageNotificationViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ReadMessageCoroutine extends j.s.k.a.i_2 implements j.v.b.p_2 {
    public Object error;
    public ReadMessageCoroutine(j.s.d<? super ReadMessageCoroutine> completion) {
        super(2, (j.s.d) completion);
    }

    @Override
    public final j.s.d<j.n_2> create(Object value, j.s.d<?> completion) {
        // Each call gets a fresh instance, and the passed value is kept as the error.
        ReadMessageCoroutine coroutine = new ReadMessageCoroutine((j.s.d) completion);
        coroutine.error = value;
        return (j.s.d<j.n_2>) (j.s.d) coroutine;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The body runs at once on a new instance, so no state carries over between calls.
        return ((ReadMessageCoroutine) this.create(p1, (j.s.d) p2)).invokeSuspend(j.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j.s.j.a suspended = j.s.j.a.COROUTINE_SUSPENDED;
        gm1.f3(result);
        // The value must be an Exception or the cast fails. Nothing is reported back to the view
        // model here.
        Exception it = (Exception) this.error;
        String msg = "MessageNotification readMessage() error:" + it.getMessage();

        return j.n_2.a;
    }
}
