package app.util;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.model.User;
import com.tencent.bugly.crashreport.CrashReport;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.j.a;
import j.s.k.a.i_2;
import j.v.b.l_2;
import j.v.c.j_2;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Reports a caught exception to CrashReport after attaching location and username data.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.util.BuglyUtil$postCatchedException$1", f = "BuglyUtil.kt", l = {}, m = "invokeSuspend")
public final class PostCatchedExceptionAction extends i_2 implements l_2 {
  public final Throwable exception;

  public PostCatchedExceptionAction(Throwable throwable, d<? super PostCatchedExceptionAction> continuation) {
    super(1, (d) continuation);
    this.exception = throwable;
  }

  @Override
  public final Object invoke(Object continuation) {
      return ((PostCatchedExceptionAction) (d) create((d) continuation)).invokeSuspend(n_2.a);
  }

  @Override
  public final d<n_2> create(d<?> continuation) {
      return (d<n_2>) (d) new PostCatchedExceptionAction(exception, (d) continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      a suspended = a.COROUTINE_SUSPENDED;
      gm1.f3(result);
      String address = "https://gamematrix.qq.com/sdk/v2/get_gateway";
      j_2.e(address, "address");
      String response = null;
      try {
        OkHttpClient client = new OkHttpClient();
        MediaType.Companion.get("appliction/json; charset=utf-8");
        Request.Builder builder = new Request.Builder();
        builder.url(address);
        builder.get();
        // execute blocks the calling thread until the response arrives, so this must not run on
        // the main thread.
        ResponseBody body = client.newCall(builder.build()).execute().body();
        byte[] bytes = body == null ? null : body.bytes();
        if (bytes != null) {
          new String(bytes, j.b0.a.b);
        }
        if (bytes != null) {
          response = new String(bytes, j.b0.a.b);
        }
      } catch (Exception ignored) {
      }
      // Only a non-empty body is parsed. A body that is not JSON throws JSONException, and then
      // nothing is posted.
      if ((response == null || response.length() == 0 ? 1 : 0) == 0) {
        // optString returns an empty string for a missing field instead of throwing.
        String clientIp = new JSONObject(response).optString("client_ip");
        String province = new JSONObject(response).optString("province");
        MyApplication.Companion companion = MyApplication.Companion;
        CrashReport.putUserData(companion.getContext(), "province", province);
        CrashReport.putUserData(companion.getContext(), "client_ip", clientIp);
      }
      CrashReport.putUserData(MyApplication.Companion.getContext(), "username", User.Companion.getUser().getUsername());
      // Posted after every putUserData call, so all of those values are set first.
      CrashReport.postCatchedException(exception);
      return n_2.a;
    } catch (Throwable throwable) {
      // Any Throwable passes through unchanged, including checked ones.
      throw rethrow(throwable);
    }
  }

  // Rethrows checked exceptions such as JSONException without wrapping them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
