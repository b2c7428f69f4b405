/*
 * Click handler that opens the country code chooser from the forgot-password screen. It keeps only
 * a reference to the screen that owns it.
 */
package app.user.account;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.ui.countrycode.ChooseCountryCodeActivity;
import com.talradex.tuntu.ui.user.ForgetPasswordActivity;

/**
 * Opens the country code picker; the result comes back to ForgetPasswordActivity.
 */
public final class CountryCodeClickListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public CountryCodeClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The request code is the activity's countryCodeRequestCode, so the reply can be told
        // apart from the activity's other results.
        activity.startActivityForResult(new Intent(activity, ChooseCountryCodeActivity.class), activity.countryCodeRequestCode);
    }
}
