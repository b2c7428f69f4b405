/*
 * Opens CommonAboutActivity when the bound view in SetActivity is clicked, using BaseActivity's
 * startActivity that takes a class.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.my.CommonAboutActivity;
import com.talradex.tuntu.ui.my.SetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetActivityAboutClick implements View.OnClickListener {
    public final SetActivity activity;

    public SetActivityAboutClick(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity setActivity = this.activity;
        int i = SetActivity.defaultValue;
        // Throws a NullPointerException naming this$0 if the listener was built with a null
        // activity.
        Intrinsics.checkNotNullParameter(setActivity, "this$0");
        setActivity.startActivity(CommonAboutActivity.class);
    }
}
