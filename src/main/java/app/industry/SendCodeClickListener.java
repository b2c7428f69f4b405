/*
 * Handles a click on the send-code button. After the shared one-second debounce it trims the phone
 * field. If the phone is empty it shows a warning; otherwise it opens the verification dialog,
 * whose result goes to a SendCodeCallback holding that phone.
 */
package app.industry;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.register.NewRegisterActivity;

import app.util.Clock;

import com.talradex.tuntu.util.ExtKt;
import kotlin.text.StringsKt;

public final class SendCodeClickListener implements View.OnClickListener {
    public final NewRegisterActivity activity;

    public SendCodeClickListener(NewRegisterActivity newRegisterActivity) {
        this.activity = newRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        NewRegisterActivity newRegisterActivity = this.activity;
        int defaultValue = NewRegisterActivity.defaultValue;
        // ignore clicks that come less than a second after the previous one
        long currentTimeMillis = System.currentTimeMillis();
        boolean clickAllowed = currentTimeMillis - Clock.startTime >= 1000L;
        // Clock.startTime is shared with RegisterClickListener. A tap on either button less than
        // 1000 ms after a tap on the other is ignored, and a rejected tap still restarts the
        // window.
        Clock.startTime = currentTimeMillis;
        if (clickAllowed) {
            String phone = StringsKt.trim(String.valueOf(((AppCompatEditText) newRegisterActivity._$_findCachedViewById(R.id.et_phone)).getText())).toString();
            // Because the phone is trimmed first, a phone made only of spaces counts as empty.
            if (phone.length() == 0) {
                ExtKt.showToast(newRegisterActivity.getResources().getString(2131821441));
            } else {
                ExtKt.showVerifyDialog(newRegisterActivity, new SendCodeCallback(newRegisterActivity, phone));
            }
        }
    }
}
