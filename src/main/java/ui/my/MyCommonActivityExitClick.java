/*
 * Logs out from MyCommonActivity when clicked. It launches a new LogoutRequest's logout, then asks
 * the shared ActivityStack to finish MyCommonActivity.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.ui.my.MyCommonActivity;

import app.login.LogoutRequest;
import app.util.ActivityStack;
import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyCommonActivityExitClick implements View.OnClickListener {
    public final MyCommonActivity activity;

    public MyCommonActivityExitClick(MyCommonActivity myCommonActivity) {
        this.activity = myCommonActivity;
    }

    @Override
    public final void onClick(View view) {
        MyCommonActivity myCommonActivity = this.activity;
        int i = MyCommonActivity.defaultValue;
        Intrinsics.checkNotNullParameter(myCommonActivity, "this$0");
        ExtKt.launch(c -> new LogoutRequest().logout(c));
        ActivityStack activityStack = ActivityStack.getInstance();
        // Runs right after the launch call returns and takes no result from the logout, so closing
        // the screen does not wait on the request's outcome.
        ActivityStack.getInstance().finishActivity(MyCommonActivity.class);
    }
}
