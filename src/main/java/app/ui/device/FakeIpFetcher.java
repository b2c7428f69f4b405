/*
 * Suspend lambda that fetches an IP address from a remote endpoint. It issues a blocking GET, cuts
 * the JSON object out of the text reply and returns its cip field. Any failure, such as an
 * unsuccessful status, a network error or a reply with no brace, ends in an empty string instead
 * of an exception.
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

// 使用第三方接口获取ip地址
@DebugMetadata(c = "com.talradex.tuntu.ui.device.SysActivity$getFakeIp$2", f = "SysActivity.kt", l = {}, m = "invokeSuspend")
public final class FakeIpFetcher extends SuspendLambda implements Function1<Object, Object> {
    
    public FakeIpFetcher(Continuation<? super FakeIpFetcher> continuation) {
        super(1, (Continuation) continuation);
    }

    
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FakeIpFetcher((Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // invoke makes a fresh instance per call and runs the body directly, so the request blocks
        // the caller's thread without suspending.
        return new FakeIpFetcher(continuation).invokeSuspend(Unit.INSTANCE);
    }

    
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            Request request = new Request.Builder().get().url("http://pv.sohu.com/cityjson").build();
            Response execute = HttpClientFactory.createOkHttpClient().newCall(request).execute();
            if (execute.isSuccessful()) {
                ResponseBody body = execute.body();
                // A missing body becomes the text "null"; it has no brace, so indexOf gives -1,
                // substring throws, and the catch leads to the empty result.
                String text = String.valueOf(body == null ? null : body.string());
                // 截取从 "{" 开始、去掉最后一个字符的 JSON 部分
                String json = text.substring(StringsKt.indexOf(text, "{", 0, false), text.length() - 1);
                Intrinsics.checkNotNullExpressionValue(json, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // optString returns an empty string when cip is absent, so a reply without that
                // key also yields an empty result.
                String cip = new JSONObject(json).optString("cip");
                Intrinsics.checkNotNullExpressionValue(cip, "jsonObject.optString(\"cip\")");
                return cip;
            }
            execute.close();
        } catch (Exception exception) {
        }
        return "";
    }
}
