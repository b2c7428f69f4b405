package com.talradex.tuntu.ui.login;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;

import app.base.BaseViewModelFragment;
import app.login.LoginPsdFragment;
import app.login.LoginViewModel;
import app.login.LoginWithSmsFragment;

import j.h_2;
import j.v.b.a;
import j.v.c.k_2;

/**
 * 创建登录页的Tab：标题与对应的Fragment
 */
public final class TabItemsProvider extends k_2<h_2<? extends String, ? extends BaseViewModelFragment<LoginViewModel>>[]> implements a<h_2<? extends String, ? extends BaseViewModelFragment<LoginViewModel>>[]> {
    public static final TabItemsProvider INSTANCE = new TabItemsProvider();

    public TabItemsProvider() {
        super(0);
    }

    @Override
    public h_2<? extends String, ? extends BaseViewModelFragment<LoginViewModel>>[] invoke() {
        h_2[] tabItems = new h_2[2];
        MyApplication.Companion companion = MyApplication.companion;
        String psdTitle = companion.getContext().getResources().getString(R.string.title_psd);
        tabItems[0] = new h_2<>(psdTitle, new LoginPsdFragment());
        String smsTitle = companion.getContext().getResources().getString(R.string.title_sms);
        tabItems[1] = new h_2<>(smsTitle, new LoginWithSmsFragment());
        return tabItems;
    }
}
