package app.util;

import kotlin.jvm.internal.Intrinsics;
import com.talradex.tuntu.util.ExtKt;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/**
 * Forwards compression results to a FileCallback. When the callback is null, results are dropped
 * without error.
 */
public final class CompressCallbackAdapter implements OnCompressListener {
  public final FileUtils2.FileCallback callback;

  @Override // top.zibin.luban.OnCompressListener
  public void onStart() {
    // FileCallback has no start event, so nothing is forwarded here.
    FileUtils2.FileCallback fileCallback = this.callback;
  }

  public CompressCallbackAdapter(FileUtils2.FileCallback fileCallback) {
     this.callback = fileCallback;
  }

  @Override // top.zibin.luban.OnCompressListener
  public void onSuccess(File file) {
    Intrinsics.checkNotNullParameter(file, "file");
    ExtKt.logE(Intrinsics.stringPlus("photo", file.getPath()));
    FileUtils2.FileCallback fileCallback = this.callback;
    if (fileCallback != null) {
      fileCallback.onSuccess(file);
    }
  }

  @Override // top.zibin.luban.OnCompressListener
  public void onError(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "e");
    FileUtils2.FileCallback fileCallback = this.callback;
    if (fileCallback != null) {
      fileCallback.onError(throwable);
    }
  }
}
