/*
 * Two-argument callback that PhoneLoginClickListener gives to ExtKt.showVerifyDialog; it receives
 * the dialog and a JSON string. A "ret" of 0 starts the fragment's countdownTimer and launches
 * SmsCodeSender for the stored phone, paired with CountdownFinishCoroutine. Text that fails to
 * parse dismisses the dialog instead.
 */
package app.login;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.talradex.tuntu.util.ExtKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

import org.json.JSONObject;

public final class SendSmsCodeCallback extends Lambda implements Function2 {
    public final LoginWithSmsFragment fragment;
    public final String phone;

    public SendSmsCodeCallback(LoginWithSmsFragment loginWithSmsFragment, String phone) {
        super(2);
        this.fragment = loginWithSmsFragment;
        this.phone = phone;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        Dialog dialog = (Dialog) object;
        String data = (String) object2;
        try {
            // optInt returns 0 when "ret" is missing or not a number, so such an object also takes
            // this branch. Any other value does nothing and leaves the dialog as it is.
            if (new JSONObject(data).optInt("ret") == 0) {
                CountDownTimer timer = this.fragment.countdownTimer;
                if (timer != null) {
                    timer.start();
                }
                ExtKt.launch(c -> new SmsCodeSender(this.phone, this.fragment, data).send(c), new CountdownFinishCoroutine(this.fragment, null));
            }
        } catch (Exception e) {
            // Dismiss the dialog on the main dispatcher when the response can't be handled.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DismissDialogCoroutine(dialog, null));
        }
        return Unit.INSTANCE;
    }
}
