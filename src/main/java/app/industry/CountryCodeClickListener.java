/*
 * Handles a click on the register screen by opening ChooseCountryCodeActivity so the user can pick
 * a country code.
 */
package app.industry;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.ui.countrycode.ChooseCountryCodeActivity;
import com.talradex.tuntu.ui.register.NewRegisterActivity;

public final class CountryCodeClickListener implements View.OnClickListener {
    public final NewRegisterActivity activity;

    public CountryCodeClickListener(NewRegisterActivity newRegisterActivity) {
        this.activity = newRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        NewRegisterActivity newRegisterActivity = this.activity;
        int defaultValue = NewRegisterActivity.defaultValue;
        // When the chooser closes, its result reaches the register activity's onActivityResult
        // tagged with request code 1. That handler must keep matching this number.
        newRegisterActivity.startActivityForResult(new Intent(newRegisterActivity, ChooseCountryCodeActivity.class), 1);
    }
}
