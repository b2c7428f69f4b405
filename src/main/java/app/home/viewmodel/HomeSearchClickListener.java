/*
 * On a click, a user with an empty login token is sent to LoginActivity through the index
 * fragment's activity field; anyone else gets a SearchAppFragment added over the host activity's
 * content view.
 */
package app.home.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;

import app.search.SearchAppFragment;

public final class HomeSearchClickListener implements View.OnClickListener {

    public final IndexFragment fragment;

    public HomeSearchClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        IndexFragment fragment = this.fragment;
        // Not logged in: go to login, otherwise open the app search screen
        if (User.Companion.getLoginToken().length() == 0) {
            // The login path uses the fragment's activity field, while the search path uses
            // getActivity(); when the one it needs is null, the click does nothing.
            BaseActivity baseActivity = fragment.activity;
            if (baseActivity != null) {
                baseActivity.startActivity(LoginActivity.class);
            }
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // add keeps the current screen underneath, and the named back stack entry lets
                // Back remove the search screen.
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchAppFragment())
                        .addToBackStack("SearchAppFragment").commit();
            }
        }
    }
}
