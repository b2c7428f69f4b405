/*
 * Pager adapter whose pages and titles come from the LoginActivity's getTabItems array, each entry
 * pairing a title (first) with a Fragment (second).
 */
package app.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talradex.tuntu.ui.login.LoginActivity;

public final class LoginPagerAdapter extends FragmentPagerAdapter {
    public final LoginActivity activity;

    public LoginPagerAdapter(LoginActivity loginActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = loginActivity;
    }

    @Override
    public int getCount() {
        return this.activity.getTabItems().length;
    }

    @Override
    public Fragment getItem(int i) {
        // The index must be below getCount. The array is fetched from the activity on every call
        // instead of being held here.
        return (Fragment) this.activity.getTabItems()[i].getSecond();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        Object obj = this.activity.getTabItems()[i].getFirst();
        return (CharSequence) obj;
    }
}
