/*
 * Adapts Luban's OnCompressListener to a CameraFileUtils.FileCallback. A compressed file is logged
 * and then passed to onSuccess, a failure is passed to onError, and onStart does nothing. The
 * callback may be null, and then results are dropped after the log line.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import com.talradex.tuntu.util.ExtKt;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public final class CompressCallbackAdapter implements OnCompressListener {
  public final CameraFileUtils.FileCallback callback;

  @Override // top.zibin.luban.OnCompressListener
  public void onStart() {
    CameraFileUtils.FileCallback fileCallback = this.callback;
  }

  public CompressCallbackAdapter(CameraFileUtils.FileCallback fileCallback) {
     this.callback = fileCallback;
  }

  @Override // top.zibin.luban.OnCompressListener
  public void onSuccess(File file) {
    // file must be non-null. Its path is logged with a "photo" prefix before it is forwarded.
    Intrinsics.checkNotNullParameter(file, "file");
    ExtKt.logE(Intrinsics.stringPlus("photo", file.getPath()));
    CameraFileUtils.FileCallback fileCallback = this.callback;
    if (fileCallback != null) {
      fileCallback.onSuccess(file);
    }
  }

  @Override // top.zibin.luban.OnCompressListener
  public void onError(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "e");
    CameraFileUtils.FileCallback fileCallback = this.callback;
    if (fileCallback != null) {
      fileCallback.onError(throwable);
    }
  }
}
