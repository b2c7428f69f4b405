/*
 * Click listener on SetActivity that opens LogOffActivityOne, the first log-off screen, unless the
 * current user's type rules it out.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.my.SetActivity;
import com.talradex.tuntu.ui.user.LogOffActivityOne;

import kotlin.jvm.internal.Intrinsics;

public final class LogOffClick implements View.OnClickListener {
    public final SetActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        // The user is read from the companion once for each comparison; Intrinsics.areEqual is
        // null-safe, so a null type fails both checks and the screen opens.
        User.Companion companion = User.Companion;
        // Users of type "2" and "3" cannot log off.
        if (!Intrinsics.areEqual(companion.getUser().getType(), "2") && !Intrinsics.areEqual(companion.getUser().getType(), "3")) {
            baseActivity.startActivity(LogOffActivityOne.class);
        }
    }

    public LogOffClick(SetActivity setActivity) {
        this.activity = setActivity;
    }
}
