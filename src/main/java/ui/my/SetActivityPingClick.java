/*
 * Starts a log file upload from SetActivity when clicked. It shows the activity's loading state,
 * then launches uploadLogFile with a LogoutResultHandler. An UploadFileErrorAction built on that
 * same handler is passed as the failure path.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.my.SetActivity;
import com.talradex.tuntu.util.LogCat;

import app.util.UploadFileErrorAction;
import app.util.UploadLogFileCoroutineKt;
import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetActivityPingClick implements View.OnClickListener {
    public final SetActivity activity;

    public SetActivityPingClick(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        SetActivity activity2 = this.activity;
        int i = SetActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // Loading is shown before the launch, so it is already visible when the upload starts;
        // nothing in this method hides it again.
        activity2.showLoading();
        LogCat logCat = LogCat.INSTANCE;
        // one handler instance is shared by the upload and its error handler
        LogoutResultHandler handler = new LogoutResultHandler(activity2);
        ExtKt.launch(c -> UploadLogFileCoroutineKt.uploadLogFile(handler, c), new UploadFileErrorAction(handler, null));
    }
}
