/*
 * Runs a paged guide screen. onCreate inflates one view per entry in pageLayoutIds and adds a
 * matching dot to the ll container, tagging each dot with its page index. The views go to a
 * GuidePagerAdapter on the vp pager. Dot clicks, page changes and the start button each get a
 * listener holding this activity, which can recolor the dots through updateDots. pageLayoutIds,
 * pageViews and dots stay in step, so index i refers to the same page in all three.
 */
package com.talradex.tuntu.ui.guide;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;

import app.guide.actions.GuideClickListener;
import app.guide.actions.GuidePageListener;
import app.guide.actions.GuidePagerAdapter;
import app.guide.actions.GuideStartClickListener;
import app.util.StatusBarUtils;

import com.talradex.tuntu.util.ExtKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GuideActivity extends BaseActivity {
    public final static int DEFAULT_INDEX = 0;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Three entries, so onCreate builds three pages and three dots.
     */
    public ArrayList<Integer> pageLayoutIds = CollectionsKt.arrayListOf(new Integer[]{
            2131493002, 2131493003, 2131493004
    });
    public List<View> pageViews = new ArrayList<>();
    public ArrayList<ImageView> dots = new ArrayList<>();

    /**
     * This activity calls no setContentView in its own onCreate and instead reports its layout
     * through this override.
     */
    @Override
    public int getLayoutId() {
        return 2131492907;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTransparentStatusBar(this, null);
        TextView btn_start = (TextView) _$_findCachedViewById(R.id.btn_start);
        btn_start.setOnClickListener(new GuideStartClickListener(this));

        LinearLayout ll = findViewById(R.id.ll);

        // Each pass adds one page view and one dot, keeping both lists the same length as
        // pageLayoutIds.
        for (int i = 0, n = pageLayoutIds.size(); i < n; i++) {
            View view = getLayoutInflater().inflate(pageLayoutIds.get(i), null);
            pageViews.add(view);

            ImageView dot = new ImageView(this);
            // Each dot is an 8dp square with 4dp margins on both sides, so dot centers sit 16dp
            // apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ExtKt.dpToPx(8),
                    ExtKt.dpToPx(8));
            params.rightMargin = ExtKt.dpToPx(4);
            params.leftMargin = ExtKt.dpToPx(4);
            //设置圆点的大小
            dot.setLayoutParams(params);
            //设置默认图片
            dot.setImageResource(2131231517);
            //设置tag
            dot.setTag(i);
            // The tag set above is the page index that updateDots compares against.
            dot.setOnClickListener(new GuideClickListener(this));
            //默认第一个圆点为选中状态
            if (i != 0) {
                // mutate gives this dot its own drawable state, so the filter does not tint other
                // dots loaded from the same resource; dot 0 skips it and keeps its default image
                // as the selected one.
                dot.getDrawable().mutate().setColorFilter(
                        new PorterDuffColorFilter(Color.parseColor("#267BCEBE"),
                                PorterDuff.Mode.SRC_IN));
            }
            dots.add(dot);
            ll.addView(dot);
        }

        ((ViewPager) _$_findCachedViewById(R.id.vp)).setAdapter(new GuidePagerAdapter(pageViews));
        ((ViewPager) _$_findCachedViewById(R.id.vp)).addOnPageChangeListener(new GuidePageListener(this));
    }

    public View _$_findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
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

    /**
     * Every dot is first reset to the first color, then the dot whose tag equals position gets the
     * second color; for position 1 only the dot tagged 1 stands out.
     */
    public final void updateDots(int position) {
        for (int i = 0, n = dots.size(); i < n; i++) {
            ImageView dot = dots.get(i);
            dot.getDrawable().mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#267BCEBE"), PorterDuff.Mode.SRC_IN));

            Object tag = dot.getTag();
            // A dot without an Integer tag keeps the reset color and is never highlighted.
            if (!(tag instanceof Integer)) {
                continue;
            }
            // The tag is unboxed, and a position that matches no tag leaves every dot in the reset
            // color.
            if (position == (Integer) tag) {
                dot.getDrawable().mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#8CE4D7"), PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
