/*
 * Starts a log file upload from MyActivity when clicked. It shows the activity's loading state,
 * then launches uploadLogFile with a MyActivityCallback. An UploadFileErrorAction built on that
 * same callback is passed as the failure path.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.my.MyActivity;
import com.talradex.tuntu.util.LogCat;

import app.util.UploadFileErrorAction;
import app.util.UploadLogFileCoroutineKt;
import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyActivityPingClick implements View.OnClickListener {
    public final MyActivity activity;

    public MyActivityPingClick(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        MyActivity activity2 = this.activity;
        int i = MyActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // Loading is shown before the launch, so it is already visible when the upload starts;
        // nothing in this method hides it again.
        activity2.showLoading();
        LogCat logCat = LogCat.INSTANCE;
        // one callback instance is shared by the upload and its error handler
        MyActivityCallback callback = new MyActivityCallback(activity2);
        ExtKt.launch(c -> UploadLogFileCoroutineKt.uploadLogFile(callback, c), new UploadFileErrorAction(callback, null));
    }
}
