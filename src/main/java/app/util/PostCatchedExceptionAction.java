/*
 * A coroutine body that reports a caught exception to CrashReport along with extra user data. It
 * makes a blocking OkHttp GET to a gateway, takes client_ip and province from the JSON reply and
 * attaches them. It then attaches the current username and posts the exception. A failed request
 * or an empty reply only drops the two location fields.
 */
package app.util;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.model.User;
import com.tencent.bugly.crashreport.CrashReport;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.text.Charsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@DebugMetadata(c = "com.talradex.tuntu.util.BuglyUtil$postCatchedException$1", f = "BuglyUtil.kt", l = {}, m = "invokeSuspend")
public final class PostCatchedExceptionAction extends SuspendLambda implements Function1<Object, Object> {
  public final Throwable exception;

  public PostCatchedExceptionAction(Throwable throwable, Continuation<? super PostCatchedExceptionAction> continuation) {
    super(1, (Continuation) continuation);
    this.exception = throwable;
  }

  @Override
  public final Object invoke(Object continuation) {
      // Builds a fresh copy through create, bound to the given continuation, and runs it at once
      // with Unit. Every copy carries the same exception.
      return ((PostCatchedExceptionAction) (Continuation) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Continuation<?> continuation) {
      return (Continuation<Unit>) (Continuation) new PostCatchedExceptionAction(exception, (Continuation) continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows at once if the resumed result holds a failure, before any request is made.
      ResultKt.throwOnFailure(result);
      String address = "https://gamematrix.qq.com/sdk/v2/get_gateway";
      Intrinsics.checkNotNullParameter(address, "address");
      String response = null;
      try {
        OkHttpClient client = new OkHttpClient();
        MediaType.Companion.get("appliction/json; charset=utf-8");
        Request.Builder builder = new Request.Builder();
        builder.url(address);
        builder.get();
        // execute() blocks the current thread until a reply arrives. The catch below turns any
        // failure in the request or in reading the body into a null response.
        ResponseBody body = client.newCall(builder.build()).execute().body();
        byte[] bytes = body == null ? null : body.bytes();
        if (bytes != null) {
          new String(bytes, Charsets.UTF_8);
        }
        if (bytes != null) {
          response = new String(bytes, Charsets.UTF_8);
        }
      } catch (Exception ignored) {
      }
      // Only a non-empty body is parsed. A body that is not JSON is skipped, and the exception is
      // still posted.
      if ((response == null || response.length() == 0 ? 1 : 0) == 0) {
        try {
          // Parses the same text twice, once for each field. optString gives an empty string for a
          // missing key, so an empty value is stored rather than an error raised.
          String clientIp = new JSONObject(response).optString("client_ip");
          String province = new JSONObject(response).optString("province");
          MyApplication.Companion companion = MyApplication.Companion;
          CrashReport.putUserData(companion.getContext(), "province", province);
          CrashReport.putUserData(companion.getContext(), "client_ip", clientIp);
        } catch (JSONException ignored) {
        }
      }
      // The username is attached whether or not the location fields were set.
      CrashReport.putUserData(MyApplication.Companion.getContext(), "username", User.Companion.getUser().getUsername());
      CrashReport.postCatchedException(exception);
      return Unit.INSTANCE;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows checked exceptions such as JSONException without wrapping them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
