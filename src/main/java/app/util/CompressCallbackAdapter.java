package app.util;

import j.v.c.j_2;

import java.io.File;

import q.a.a.h_2;

/**
 * Forwards compression results to a FileCallback. When the callback is null, results are dropped
 * without error.
 */
public final class CompressCallbackAdapter implements h_2 {
  public final FileUtils2.FileCallback callback;

  @Override // q.a.a.h_2
  public void onStart() {
    // FileCallback has no start event, so nothing is forwarded here.
    FileUtils2.FileCallback fileCallback = this.callback;
  }

  public CompressCallbackAdapter(FileUtils2.FileCallback fileCallback) {
     this.callback = fileCallback;
  }

  @Override // q.a.a.h_2
  public void a(File file) {
    j_2.e(file, "file");
    j_2.e(j_2.k("photo", file.getPath()), "msg");
    FileUtils2.FileCallback fileCallback = this.callback;
    if (fileCallback != null) {
      fileCallback.onSuccess(file);
    }
  }

  @Override // q.a.a.h_2
  public void onError(Throwable throwable) {
    j_2.e(throwable, "e");
    FileUtils2.FileCallback fileCallback = this.callback;
    if (fileCallback != null) {
      fileCallback.onError(throwable);
    }
  }
}
