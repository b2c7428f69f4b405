package ui.my;

import android.view.View;

import com.talradex.tuntu.ui.my.MyCommonActivity;

import app.login.LogoutRequest;
import app.util.ActivityStack;
import g.g.b.a.e.a.gm1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The logout request is launched with no error handler, then MyCommonActivity is finished from the
 * activity stack.
 */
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
        gm1.c2(new LogoutRequest(null), null, null, 6);
        ActivityStack activityStack = ActivityStack.INSTANCE;
        ActivityStack.getInstance().finishActivity(MyCommonActivity.class);
    }
}
