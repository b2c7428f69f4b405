/*
 * Builds the login screen: a TabLayout bound to a ViewPager whose pages come from a
 * LoginPagerAdapter, a tappable agreement line, and back, register and WeChat buttons, then logs
 * page-view events. Child views are looked up once through _$_findCachedViewById and kept in
 * viewCache. A completed login arrives in two ways: LoginSuccessObserver watches the view model's
 * loginResult, and an EventBus subscription to UserEventLogin sets result code 2 and finishes. The
 * EventBus registration made in onCreate is undone in onDestroy, so the two calls must stay
 * paired.
 */
package com.talradex.tuntu.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseVmActivity;
import com.talradex.tuntu.model.UserEventLogin;

import com.talradex.tuntu.util.ExtKt;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.channel.ChannelConfig;
import app.base.BaseViewModelFragment;
import app.login.LoginFinishClickListener;
import app.login.RegisterClickListener;
import app.login.LogoutRequest;
import app.login.WeChatLoginClickHandler;
import app.login.LoginPagerAdapter;
import app.login.LoginSuccessObserver;
import app.login.LoginViewModel;
import app.util.SpanTextBuilder;
import app.util.StatusBarUtils;
import app.ui.TabIndicatorRunnable;
import app.ui.TabIndicatorConfig;
import app.ui.LinkClickableSpan;

import kotlin.Lazy;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 作用：登录页面
 */
public final class LoginActivity extends BaseVmActivity<LoginViewModel> {

    /**
     * Cleared in onDestroy; being static, it is shared by every instance in the process.
     */
    public static boolean isShowing;

    /**
     * Views keyed by resource id, filled lazily by _$_findCachedViewById; ids whose lookup gives
     * null are not stored, so they are looked up again on the next call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final String logTag = LoginActivity.class.getSimpleName();

    /**
     * TabItemsProvider runs on the first getValue and its array is reused afterwards, so the tab
     * fragments are created once per activity instance.
     */
    public final Lazy tabItemsLazy = LazyKt.lazy(TabItemsProvider.INSTANCE);

    /**
     * Static, so it needs no activity instance; it passes a lambda to ExtKt.launch that calls
     * LogoutRequest.logout with the argument launch supplies.
     */
    public static final void launchLoginCheck() {
        ExtKt.launch(c -> new LogoutRequest().logout(c));
    }

    /**
     * 返回登录页的Tab：标题与对应的Fragment
     */
    public final Pair<String, BaseViewModelFragment<LoginViewModel>>[] getTabItems() {
        // Unchecked cast of the lazy value; TabItemsProvider returns two pairs, the password tab
        // first and the SMS tab second.
        return (Pair[]) tabItemsLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtils.setTransparentStatusBar(this, null);
        TabLayout tabLayout = (TabLayout) _$_findCachedViewById(R.id.tab);
        // The tabs are bound to the pager before its adapter is set further down; TabLayout
        // rebuilds its tabs when the adapter arrives.
        tabLayout.setupWithViewPager((ViewPager) _$_findCachedViewById(R.id.vp));

        // 设置tabIndicator的颜色、宽度等
        TabIndicatorConfig indicatorConfig = new TabIndicatorConfig();
        TabLayout mTabLayout = (TabLayout) _$_findCachedViewById(R.id.tab);
        indicatorConfig.tabLayout = mTabLayout;
        mTabLayout.getContext();
        indicatorConfig.indicatorColor = ContextCompat.getColor(this, R.color.colorPrimary);
        indicatorConfig.selectedTextColor = ExtKt.dpToPx(24);
        indicatorConfig.textSize = ExtKt.dpToPx(3);
        HorizontalScrollView scrollView = indicatorConfig.tabLayout;
        if (scrollView != null) {
            // Posting defers the indicator styling until the view's message queue runs it, after
            // the rest of onCreate has finished.
            scrollView.post(new TabIndicatorRunnable(indicatorConfig));
        }

        // set up tabs fragment
        ViewPager vp = (ViewPager) _$_findCachedViewById(R.id.vp);
        FragmentManager fm = getSupportFragmentManager();
        vp.setAdapter(new LoginPagerAdapter(this, fm));

        // 设置"已阅读并同意"的点击样式
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_user_agreement))
                .setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set just above lets the ClickableSpans built here respond to
        // taps; without it the links would show but do nothing.
        TextView mTvAgreement = (AppCompatTextView) _$_findCachedViewById(R.id.tv_user_agreement);
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder("已阅读并同意");
        spanTextBuilder.setText("《隐私政策》");
        spanTextBuilder.foregroundColor = Color.parseColor("#A1B4CC");
        spanTextBuilder.setClickSpan(new LinkClickableSpan(this, "service.example/views/protocol/terms-of-service/product/android"));
        spanTextBuilder.setText("和");
        spanTextBuilder.setText("《用户协议》");

        spanTextBuilder.foregroundColor = Color.parseColor("#A1B4CC");
        spanTextBuilder.setClickSpan(new LinkClickableSpan(this, "service.example/views/protocol/terms-of-service"));
        // flush runs after the last segment's colour and click span are set and before builder is
        // handed to the TextView.
        spanTextBuilder.flush();
        mTvAgreement.setText(spanTextBuilder.builder);

        // 设置返回按钮
        ImageView mBack = (AppCompatImageView) _$_findCachedViewById(R.id.iv_back);
        // A missing back view is skipped; otherwise a tap goes to LoginFinishClickListener.
        if (mBack != null) {
            mBack.setOnClickListener(new LoginFinishClickListener(this));
        }

        AppCompatButton mRegister = (AppCompatButton) _$_findCachedViewById(R.id.bt_register);

        // 设置注册按钮
        mRegister.setOnClickListener(new RegisterClickListener(this));
        // 设置微信登录的点击
        ExtKt.setSingleClick((AppCompatImageView) _$_findCachedViewById(R.id.iv_wx_chat), new WeChatLoginClickHandler(this));

        String channelName = ChannelConfig.channelName;
        // Logs a "login-number" event tagged with the channel id, then a page view with the same
        // document title.
        ExtKt.trackEvent(this, "login-number", MapsKt.mapOf(new Pair<>("channel-id", channelName)));
        ExtKt.gaEventPointPageView(this, MapsKt.mutableMapOf(new Pair<>("documentTitle", "login-number")));
        // The activity is the lifecycle owner, so loginResult updates stop reaching the observer
        // once it is destroyed.
        getViewModel().loginResult.observe(this, new LoginSuccessObserver(this));
        // onUserLogin closes this screen when a login elsewhere (e.g. after registering) succeeds.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public boolean isImmersive() {
        // Immersive mode goes with the transparent status bar set in onCreate.
        return true;
    }

    @Override
    public void onDestroy() {
        isShowing = false;

        AppCompatTextView mTvAgreement = (AppCompatTextView) _$_findCachedViewById(R.id.tv_user_agreement);
        // Clearing the spanned text and movement method drops the ClickableSpans, which were built
        // with this activity, together with the view.
        mTvAgreement.setText(null);
        mTvAgreement.setMovementMethod(null);
        // Unregisters before super.onDestroy, matching the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A posted UserEventLogin ends the screen with result code 2, which the caller receives as the
     * result code.
     */
    @Subscribe
    public final void onUserLogin(UserEventLogin event) {
        Log.i(this.logTag, "onUserLogin");
        this.setResult(2);
        this.finish();
    }

    /**
     * 通过id获取子控件并缓存
     */
    public View _$_findCachedViewById(int id) {
        // On a cache miss it falls back to findViewById and caches only non-null views, so a null
        // return means the id is not in the current layout.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

}
