/*
 * Click listener that opens ChooseCountryCodeActivity for a result from a LoginPsdFragment,
 * passing the fragment's countryCodeRequestCode as the request code that comes back with the
 * result.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.ui.countrycode.ChooseCountryCodeActivity;

public final class CountryCodePickerClickListener implements View.OnClickListener {
    public final LoginPsdFragment fragment;

    public CountryCodePickerClickListener(LoginPsdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), ChooseCountryCodeActivity.class), this.fragment.countryCodeRequestCode);
    }
}
