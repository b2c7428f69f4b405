/*
 * Opens ActivityInivtationDetails when the bound view in MyActivity is clicked, using
 * BaseActivity's startActivity that takes a class.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.share.ActivityInivtationDetails;
import com.talradex.tuntu.ui.my.MyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyActivityInvitationClick implements View.OnClickListener {
    public final MyActivity activity;

    public MyActivityInvitationClick(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity myActivity = this.activity;
        int i = MyActivity.defaultValue;
        // Throws a NullPointerException naming this$0 if the listener was built with a null
        // activity.
        Intrinsics.checkNotNullParameter(myActivity, "this$0");
        myActivity.startActivity(ActivityInivtationDetails.class);
    }
}
