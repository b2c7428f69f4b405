/*
 * Observer that passes each received string to the LoginPsdFragment's showLoginError, including
 * the empty string that LoginRequestErrorHandler posts.
 */
package app.login;

import androidx.lifecycle.Observer;

public final class ToastMessageObserver implements Observer {
    public final LoginPsdFragment fragment;

    public ToastMessageObserver(LoginPsdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        String str = (String) object;
        this.fragment.showLoginError(str);
    }
}
