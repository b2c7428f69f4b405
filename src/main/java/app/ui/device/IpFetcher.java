/*
 * Suspend lambda that fetches the public IP as plain text with a blocking GET and returns the body
 * unchanged; an unsuccessful status or any exception gives an empty string instead.
 */
package app.ui.device;

import app.network.HttpClientFactory;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// 使用第三方接口获取外网ip
@DebugMetadata(c = "com.talradex.tuntu.ui.device.SysActivity$getIp$2", f = "SysActivity.kt", l = {}, m = "invokeSuspend")
public final class IpFetcher extends SuspendLambda implements Function1<Object, Object> {
    
    public IpFetcher(Continuation<? super IpFetcher> continuation) {
        super(1, (Continuation) continuation);
    }

    
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IpFetcher((Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // A fresh instance runs the body at once, so the network call happens on the caller's
        // thread without suspending.
        return new IpFetcher(continuation).invokeSuspend(Unit.INSTANCE);
    }

    
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            Request request = new Request.Builder().get().url("https://ifconfig.me/ip").build();
            Response execute = HttpClientFactory.createOkHttpClient().newCall(request).execute();
            if (execute.isSuccessful()) {
                ResponseBody body = execute.body();
                // The body is not trimmed, so any trailing whitespace in the reply is kept; a
                // missing body becomes the text "null".
                return String.valueOf(body == null ? null : body.string());
            }
            execute.close();
        } catch (Exception exception) {
        }
        return "";
    }
}
