/*
 * Click listener that opens ChooseCountryCodeActivity for a result from a LoginWithSmsFragment,
 * passing that fragment's countryRequestCode as the request code returned with the result.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.ui.countrycode.ChooseCountryCodeActivity;

public final class SmsCountryCodeClickListener implements View.OnClickListener {
    public final LoginWithSmsFragment fragment;

    public SmsCountryCodeClickListener(LoginWithSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), ChooseCountryCodeActivity.class), this.fragment.countryRequestCode);
    }
}
