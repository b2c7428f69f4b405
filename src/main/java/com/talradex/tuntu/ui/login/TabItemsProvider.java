/*
 * Supplies the login screen's tabs as a Kotlin Function0 singleton, which LoginActivity passes to
 * LazyKt.lazy. Each invoke builds a new two-element array. The password title resource is paired
 * with a new LoginPsdFragment, and the SMS title with a new LoginWithSmsFragment, both read
 * through the application context.
 */
package com.talradex.tuntu.ui.login;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;

import app.base.BaseViewModelFragment;
import app.login.LoginPsdFragment;
import app.login.LoginViewModel;
import app.login.LoginWithSmsFragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 创建登录页的Tab：标题与对应的Fragment
 */
public final class TabItemsProvider extends Lambda<Pair<? extends String, ? extends BaseViewModelFragment<LoginViewModel>>[]> implements Function0<Pair<? extends String, ? extends BaseViewModelFragment<LoginViewModel>>[]> {
    public static final TabItemsProvider INSTANCE = new TabItemsProvider();

    public TabItemsProvider() {
        // Arity 0 passed to Lambda matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public Pair<? extends String, ? extends BaseViewModelFragment<LoginViewModel>>[] invoke() {
        // Array order is tab order: index 0 is the password tab, index 1 the SMS tab.
        Pair[] tabItems = new Pair[2];
        MyApplication.Companion companion = MyApplication.Companion;
        String psdTitle = companion.getContext().getResources().getString(R.string.title_psd);
        tabItems[0] = new Pair<>(psdTitle, new LoginPsdFragment());
        String smsTitle = companion.getContext().getResources().getString(R.string.title_sms);
        tabItems[1] = new Pair<>(smsTitle, new LoginWithSmsFragment());
        return tabItems;
    }
}
