/*
 * Common settings screen: onCreate attaches click handlers for reset password, version, contact,
 * log-off and logout, passing each handler the activity. showServiceDialog builds and shows a
 * contact dialog whose title is two text segments, the second one coloured. Views are found
 * through the same lazy id-to-view cache used by the other screens.
 */
package com.talradex.tuntu.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;

import ui.my.MyCommonActivityAboutClick;
import ui.my.MyCommonActivityContactClick;
import ui.my.MyCommonActivityExitClick;
import ui.my.MyCommonActivityLogOffClick;
import ui.my.MyCommonActivityResetPasswordClick;
import app.util.SpanTextBuilder;
import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MyCommonActivity extends BaseActivity {
    public static int defaultValue;
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public int getLayoutId() {
        return R.layout.activity_common;
    }

    /**
     * Builds a new CustomDialog on each call. The dialog uses the BottomInvalidDialog style and
     * the contact-us layout, and is shown through the support fragment manager.
     */
    public final void showServiceDialog() {
        final CustomDialog dialog = new CustomDialog();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomInvalidDialog);
        dialog.setLayoutRes(R.layout.dialog_contact_us);
        dialog.cancelable = true;
        // Tapping the phone number only dismisses the dialog, the same as the cancel view below.
        // Kotlin's null check throws if the clicked view is null, and Unit is returned because
        // Function1 must return an object.
        dialog.setViewOnclick(R.id.tv_phone_number, new Function1() {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        });
        dialog.setViewOnclick(R.id.tv_cancel, new Function1() {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        });
        // The first segment is plain text ending in a newline, so the number that follows appears
        // on its own line.
        final SpanTextBuilder spanTextBuilder = new SpanTextBuilder("请拨打电话\n");
        spanTextBuilder.setText("010-12345678");
        // The colour is set after the number text, so it is tied to the number and not to the
        // first segment.
        spanTextBuilder.foregroundColor = Color.parseColor("#1368F8");
        // Must run before builder is read; it is called after the last styling so that styling is
        // included.
        spanTextBuilder.flush();
        dialog.setTextById(R.id.tv_title, spanTextBuilder.builder);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        dialog.show(supportFragmentManager);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_reset_pwd)).setOnClickListener(new MyCommonActivityResetPasswordClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_version)).setOnClickListener(new MyCommonActivityAboutClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_contact_us)).setOnClickListener(new MyCommonActivityContactClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_logoff)).setOnClickListener(new MyCommonActivityLogOffClick(this));
        ((TextView) _$_findCachedViewById(R.id.btn_logout)).setOnClickListener(new MyCommonActivityExitClick(this));
    }

    /**
     * Id-to-view cache lookup. A hit returns the stored view; a miss calls findViewById and stores
     * only a non-null result, so missing ids return null each time.
     */
    public View _$_findCachedViewById(int i2) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }
}
