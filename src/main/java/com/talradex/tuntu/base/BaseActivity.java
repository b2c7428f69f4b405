package com.talradex.tuntu.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talradex.tuntu.model.ShareInfo;

import app.util.ActivityStack;

import app.util.CurrentLocaleCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base for activities. It sets getLayoutId() as the content view when that is not 0, and keeps
 * itself in ActivityStack's list from create to destroy, so finishActivity and finishAll reach it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set by the web bridge and the home share info; read by the share dialog.
     */
    public ShareInfo shareInfo;

    private ProgressDialog loadingDialog;

    /**
     * 辅助View
     */
    private final Map<Integer, View> findViewCache = new LinkedHashMap<>();

    /**
     * From N on the stored language (app/util/currentLocale) is applied to each screen here; below N
     * changeLanguage applies it to the resources itself.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration config = new Configuration(newBase.getResources().getConfiguration());
            try {
                config.setLocale(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CurrentLocaleCoroutineKt.currentLocale(c)));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.activities.add(this);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }

    /**
     * 布局资源ID; 0 leaves setting the content view to the subclass.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Runs at the end of onCreate.
     */
    public void initData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * Shows one loading dialog; a second call while it shows only changes its message.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only found views are cached; a null result is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        View view = findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            findViewCache.put(id, view);
        }
        return view;
    }
}
