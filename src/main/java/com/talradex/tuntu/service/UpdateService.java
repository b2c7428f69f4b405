/*
 * Downloads a file from the URL in the incoming intent's "url" extra, saves it under the app's
 * external Downloads directory, and opens it for installation only when it passes a signer check.
 * onHandleIntent runs on the IntentService worker thread, fetches synchronously through
 * ApiService, and copies the body to disk. It then calls hasSameSigner and, on a match,
 * installApk; otherwise it deletes the file. A ConnectException or UnknownHostException launches
 * NetErrorToast on the main dispatcher to show a toast; any other exception is only printed.
 */
package com.talradex.tuntu.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.net.api.ApiService;
import app.base.ActivityTracker;

import com.talradex.tuntu.R;

import com.talradex.tuntu.util.ExtKt;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class UpdateService extends IntentService {

  /**
   * Overwritten by each handled intent, so it holds the URL of the most recent request (null if
   * that intent was null).
   */
  public String downloadUrl;

  public UpdateService() {
    super("UpdateService");
  }

  /**
   * Does nothing when ActivityTracker has no live reference or no current activity; the downloaded
   * file then stays on disk and no installer opens.
   */
  public final void installApk(File file) {
    ActivityTracker current = null;
    WeakReference<ActivityTracker> instanceRef = ActivityTracker.instanceRef;
    if (instanceRef != null) {
      current = instanceRef.get();
    }
    Activity activity;
    if (current != null && (activity = current.currentActivity) != null) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //判读版本是否在7.0以上
        //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
        Uri apkUri =
                FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
      } else {
        // Before Android 7.0 a plain file URI is accepted.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
      }
      activity.startActivity(intent);
    }
  }

  @Override
  public void onHandleIntent(Intent intent) {
    // A null intent or a missing extra leaves downloadUrl null; requireNonNull below then throws
    // NullPointerException, which the catch only prints, with no toast.
    downloadUrl = intent == null ? null : intent.getStringExtra("url");
    try {
      // execute() blocks until the response arrives, which is acceptable here because
      // onHandleIntent runs off the main thread.
      Response<ResponseBody> body = ApiService.holder.getApi().fetchUrl(Objects.requireNonNull(downloadUrl)).execute();
      try {
        // A non-success response writes nothing; the finally block still closes whichever body is
        // present.
        if (body.isSuccessful()) {
          InputStream inputStream = body.body() == null ? null : body.body().byteStream();
          // The name is fixed, so each download overwrites the previous one at the same path.
          String parent = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + "Tuntu.apk";
          File file = new File(parent);
          FileOutputStream out = new FileOutputStream(file);
          // With a null body stream the file is still created but left empty before the signer
          // check.
          if (inputStream != null) {
            try {
              ByteStreamsKt.copyTo(inputStream, out, 8192);
            } catch (Throwable throwable) {
              // closeFinally closes the stream and attaches any close failure to the copy error as
              // suppressed; the rethrow lets the outer catch see the copy error.
              CloseableKt.closeFinally(out, throwable);
              throw throwable;
            }
          }
          // 关闭输出流
          CloseableKt.closeFinally(out, null);
          // The installer is only opened for an archive that passes hasSameSigner; any other
          // downloaded file is removed.
          if (hasSameSigner(file)) {
            installApk(file);
          } else {
            file.delete();
          }
        }
      } finally {
        // Runs on success, failure and exception, so the response stream is always released.
        if (body.body() != null) {
          body.body().close();
        }
        if (body.errorBody() != null) {
          body.errorBody().close();
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      // Only these two exception types count as network errors and show the toast; HTTP errors and
      // I/O errors during copying do not.
      boolean netError = exception instanceof ConnectException || exception instanceof UnknownHostException;
      if (netError) {
        // 网络错误时在主线程弹出提示
        BuildersKt.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new NetErrorToast(null));
      }
    }
  }


  /**
   * Returns true only when the archive parses, carries at least one signature, declares this app's
   * package name, and its signature set equals the installed app's set. Sets ignore order and
   * duplicates: archive [A, B] against installed [B, A] gives true, while [A] against [A, B] gives
   * false.
   */
  private boolean hasSameSigner(File file) {
    PackageManager pm = getPackageManager();
    PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
    if (archive == null || archive.signatures == null || archive.signatures.length == 0
            || !getPackageName().equals(archive.packageName)) {
      return false;
    }
    try {
      PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
      return installed.signatures != null
              && new HashSet<>(Arrays.asList(installed.signatures))
                      .equals(new HashSet<>(Arrays.asList(archive.signatures)));
    } catch (PackageManager.NameNotFoundException e) {
      // If the system cannot find this app's own package info, the archive is treated as not
      // matching.
      return false;
    }
  }

  /**
   * A coroutine body with no suspension points. It is launched on the main dispatcher, so
   * getResources and the toast run on the main thread. invoke builds a fresh instance through
   * create and runs invokeSuspend on it directly.
   */
  final class NetErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {

    final void invoke() {
      String string = getResources().getString(R.string.toast_net_err);
      ExtKt.showToast(string);
    }


    public NetErrorToast(
            Continuation<? super NetErrorToast> completion) {
      super(2, (Continuation) completion);
    }


    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // The launch value is ignored; only the continuation is carried into the new instance.
      return (Continuation<Unit>) (Continuation) new NetErrorToast((Continuation) completion);
    }


    @Override
    public Object invoke(Object p1, Object p2) {
      return ((NetErrorToast) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the coroutine is resumed with a failure result, that exception is rethrown here and the
      // toast is not shown.
      ResultKt.throwOnFailure(obj);
      invoke();
      return Unit.INSTANCE;
    }
  }
}
