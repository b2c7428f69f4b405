/*
 * Click listener that opens ResetPsdActivity from MyActivity through BaseActivity's class-based
 * startActivity.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.my.MyActivity;
import com.talradex.tuntu.ui.user.ResetPsdActivity;

public final class ResetPasswordClick implements View.OnClickListener {
    public final MyActivity activity;

    @Override
    public final void onClick(View view) {
        // The upcast picks the BaseActivity overload; this handler sets no Intent extras.
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivity(ResetPsdActivity.class);
    }

    public ResetPasswordClick(MyActivity myActivity) {
        this.activity = myActivity;
    }
}
