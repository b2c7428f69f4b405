/*
 * Callback given to the verification dialog by SendCodeClickListener; it receives the dialog and a
 * JSON string. When ret is 0 it starts the activity's countdown and asks the view model for a
 * verification code. That request carries the phone, the country code, and the ticket and randstr
 * values from the JSON. If handling throws, it instead launches DismissDialogContinuation on the
 * main dispatcher to close the dialog.
 */
package app.industry;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.register.NewRegisterActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.json.JSONObject;

public final class SendCodeCallback extends Lambda implements Function2 {
    public final NewRegisterActivity activity;
    /**
     * The trimmed phone is captured at click time. The country code, by contrast, is read from the
     * screen when the callback runs.
     */
    public final String phone;

    public SendCodeCallback(NewRegisterActivity newRegisterActivity, String phone) {
        super(2);
        this.activity = newRegisterActivity;
        this.phone = phone;
    }

    @Override
    public Object invoke(Object dialogValue, Object dataValue) {
        Dialog dialog = (Dialog) dialogValue;
        String data = (String) dataValue;
        try {
            // org.json's optInt returns 0 when ret is absent, so JSON without ret follows the
            // success branch. A non-zero ret does nothing and leaves the dialog as it is.
            if (new JSONObject(data).optInt("ret") == 0) {
                CountDownTimer countDownTimer = this.activity.countDownTimer;
                if (countDownTimer != null) {
                    // The countdown starts before the code request is sent, so it runs whatever
                    // the request's outcome.
                    countDownTimer.start();
                }
                RegisterViewModel viewModel = this.activity.getViewModel();
                String phone = this.phone;
                String countryCode = ((MediumBoldTextView) this.activity._$_findCachedViewById(R.id.tv_country_code)).getText().toString();
                String ticket = new JSONObject(data).optString("ticket");
                String randstr = new JSONObject(data).optString("randstr");
                viewModel.requestVerifyCode(phone, "1", countryCode, ticket, randstr);
            }
        } catch (Exception e) {
            GlobalScope globalScope = GlobalScope.INSTANCE;
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            BuildersKt.launch(globalScope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new DismissDialogContinuation(dialog, null));
        }
        return Unit.INSTANCE;
    }
}
