/*
 * Decides where the log-off entry in MyCommonActivity leads, based on the current User from
 * User.Companion.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.my.MyCommonActivity;
import com.talradex.tuntu.ui.user.LogOffActivityOne;

import kotlin.jvm.internal.Intrinsics;

public final class MyCommonActivityLogOffClick implements View.OnClickListener {
    public final MyCommonActivity activity;

    public MyCommonActivityLogOffClick(MyCommonActivity myCommonActivity) {
        this.activity = myCommonActivity;
    }

    @Override
    public final void onClick(View view) {
        MyCommonActivity myCommonActivity = this.activity;
        int i = MyCommonActivity.defaultValue;
        Intrinsics.checkNotNullParameter(myCommonActivity, "this$0");
        User user = User.Companion.getUser();
        // Only a personal user whose getApplyStatus() is false reaches LogOffActivityOne. A
        // non-personal user, or a personal user whose apply status is true, gets the service
        // dialog instead.
        if (!user.isPersonal()) {
            myCommonActivity.showServiceDialog();
        } else if (!user.getApplyStatus()) {
            myCommonActivity.startActivity(LogOffActivityOne.class);
        } else {
            myCommonActivity.showServiceDialog();
        }
    }
}
