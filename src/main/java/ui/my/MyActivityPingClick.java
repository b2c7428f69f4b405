package ui.my;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.my.MyActivity;
import com.talradex.tuntu.util.LogCat;

import app.util.UploadFileErrorAction;
import app.util.UploadLogFileCoroutine;
import g.g.b.a.e.a.gm1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that shows a loading indicator on the activity and then launches the log file
 * upload.
 */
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
        // Loading is shown before the upload is launched, and nothing in this handler hides it
        // again.
        BaseActivity.showLoading$default(activity2, null, 1, null);
        LogCat logCat = LogCat.INSTANCE;
        // one callback instance is shared by the upload and its error handler
        MyActivityCallback callback = new MyActivityCallback(activity2);
        // The same callback goes to the upload coroutine and to its error action.
        gm1.c2(new UploadLogFileCoroutine(callback, null), new UploadFileErrorAction(callback, null), null, 4);
    }
}
