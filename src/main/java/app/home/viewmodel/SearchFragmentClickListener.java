/*
 * On a click, a user with an empty login token is sent to LoginActivity through the nav host
 * fragment's mainActivity; anyone else gets a SearchAppFragment added over the whole content view
 * of the fragment's host activity.
 */
package app.home.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.home.NavHostFragment;
import com.talradex.tuntu.ui.login.LoginActivity;

import app.search.SearchAppFragment;

public final class SearchFragmentClickListener implements View.OnClickListener {

    public final NavHostFragment fragment;

    public SearchFragmentClickListener(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment fragment = this.fragment;
        // Not logged in: go to login, otherwise open the app search screen
        if (User.Companion.getLoginToken().length() == 0) {
            BaseActivity mainActivity = fragment.mainActivity;
            if (mainActivity != null) {
                mainActivity.startActivity(LoginActivity.class);
            }
        } else {
            // getActivity() is null while the fragment is detached, and the click then does
            // nothing.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // add keeps the current screen underneath, and the named back stack entry means
                // Back removes the search screen and shows that screen again.
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchAppFragment())
                        .addToBackStack("SearchAppFragment").commit();
            }
        }
    }
}
