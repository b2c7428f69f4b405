/*
 * Opens ContactUsActivity when the bound view in MyCommonActivity is clicked, using BaseActivity's
 * startActivity that takes a class.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.my.ContactUsActivity;
import com.talradex.tuntu.ui.my.MyCommonActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyCommonActivityContactClick implements View.OnClickListener {
    public final MyCommonActivity activity;

    public MyCommonActivityContactClick(MyCommonActivity myCommonActivity) {
        this.activity = myCommonActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity myCommonActivity = this.activity;
        int i = MyCommonActivity.defaultValue;
        // Throws a NullPointerException naming this$0 if the listener was built with a null
        // activity, before any screen is started.
        Intrinsics.checkNotNullParameter(myCommonActivity, "this$0");
        myCommonActivity.startActivity(ContactUsActivity.class);
    }
}
