/*
 * Click listener that opens NewRegisterActivity from the LoginActivity it holds, through
 * BaseActivity.startActivity, which here takes the target class directly.
 */
package app.login;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.register.NewRegisterActivity;

public final class RegisterClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        baseActivity.startActivity(NewRegisterActivity.class);
    }
}
