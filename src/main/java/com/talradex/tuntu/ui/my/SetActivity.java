/*
 * Settings screen: onCreate attaches click handlers for the upload icon, the about row, log-off
 * and logout. Each handler receives the activity, and every view is resolved through the lazy id
 * cache.
 */
package com.talradex.tuntu.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;

import ui.my.LogOffClick;
import ui.my.SetActivityAboutClick;
import ui.my.SetActivityDialogClick;
import ui.my.SetActivityPingClick;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SetActivity extends BaseActivity {
    public static int defaultValue;
    /**
     * Views keyed by resource id and filled on first lookup; null results are never stored.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((ImageView) _$_findCachedViewById(R.id.iv_up_load)).setOnClickListener(new SetActivityPingClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_about_us)).setOnClickListener(new SetActivityAboutClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_logoff)).setOnClickListener(new LogOffClick(this));
        ((TextView) _$_findCachedViewById(R.id.tv_logout)).setOnClickListener(new SetActivityDialogClick(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * Example: the first call for an id misses the map, runs findViewById and stores the view, and
     * a second call returns the stored view. An id absent from the layout returns null every time.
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
