/*
 * Title bar with a back button, title text and icon, two right-hand icons, right-hand text and a
 * bottom line, all configured from XML attributes. Each constructor first copies attributes into
 * fields with readAttributes, then inflates the layout and pushes those fields onto the children
 * in initView, so that order is required. Every clickable child shares one listener object built
 * with this bar. The setters either store callbacks or change a child directly. Child lookups go
 * through a per-instance cache that maps ids to views.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talradex.tuntu.R;

import app.ui.TitleBarClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通用标题栏
 */
public final class TitleBar extends RelativeLayout {
    /**
     * Generic title bar. XML attributes are read first and then applied by initView. The
     * single-argument constructor reads with no attribute set, so every field takes the
     * default given in readAttributes.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * These callbacks are only stored here, by the setters below. The shared onClickListener is
     * the place they can be reached from.
     */
    public Function0<Unit> onBackClickListener;
    public Function0<Unit> onMostRightClickListener;
    public Function0<Unit> onRightTextClickListener;
    public Function0<Unit> onSecondRightClickListener;
    public boolean backVisible;
    /**
     * -1 means no tint: initView skips the colour filter for that value, so the int -1, which is
     * opaque white, cannot be applied as a tint.
     */
    public int backIconTint;
    public int backIconResId;
    public boolean mostRightVisible;
    public boolean secondRightVisible;
    public boolean hideTitle;
    /**
     * Holds a colour resource id, not a colour; initView resolves it with getColor.
     * rightTextColorRes works the same way.
     */
    public int titleColorRes;

    public int titleIconResId;
    public int mostRightIconResId;
    public int secondRightIconResId;

    /**
     * 0 means no tint, because initView applies a filter only for nonzero values.
     */
    public int mostRightIconTint;
    /**
     * A size in pixels, which initView passes with unit 0 (COMPLEX_UNIT_PX) so it is not scaled a
     * second time.
     */
    public float titleTextSize;
    public boolean titleBold;
    /**
     * String resource id, applied once by initView. setTitle later replaces the text without
     * changing this field.
     */
    public int titleTextRes;

    public boolean rightTextVisible;
    public boolean rightTextBold;
    public float rightTextSize;
    public int rightTextColorRes;
    public int rightTextRes;

    public int bottomLineColor;
    public boolean bottomLineVisible;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public final View.OnClickListener onClickListener = new TitleBarClickListener(this);


    /**
     * If any read throws, the exception is discarded and assignment stops there. Fields after that
     * point keep Java defaults such as false and 0 instead of the defaults listed below.
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleBar);
            // The numeric indexes are positions in R.styleable.TitleBar, so reordering that
            // styleable changes which attribute each line reads.
            this.titleBold = typedArray.getBoolean(20, false);
            this.rightTextBold = typedArray.getBoolean(11, false);
            // Unit 2 is COMPLEX_UNIT_SP, so the default is 32 sp in pixels for this display. For
            // example, a scaled density of 2 gives 64 px.
            this.titleTextSize = typedArray.getDimension(18, TypedValue.applyDimension(2, 32.0f, typedArray.getResources().getDisplayMetrics()));
            this.rightTextSize = typedArray.getDimension(13, TypedValue.applyDimension(2, 32.0f, typedArray.getResources().getDisplayMetrics()));
            this.rightTextVisible = typedArray.getBoolean(5, false);
            this.mostRightVisible = typedArray.getBoolean(4, false);
            this.secondRightVisible = typedArray.getBoolean(6, false);
            this.hideTitle = typedArray.getBoolean(7, false);
            // Back defaults to visible. The right text, both right icons and the bottom line
            // default to hidden.
            this.backVisible = typedArray.getBoolean(3, true);
            this.titleColorRes = typedArray.getResourceId(16, 2131099700);
            this.rightTextColorRes = typedArray.getResourceId(12, 2131099730);
            this.titleIconResId = typedArray.getResourceId(17, 0);

            this.backIconResId = typedArray.getResourceId(0, 2131624046);
            this.backIconTint = typedArray.getColor(1, -1);
            this.mostRightIconTint = typedArray.getColor(9, 0);
            this.mostRightIconResId = typedArray.getResourceId(8, 2131624034);
            this.secondRightIconResId = typedArray.getResourceId(14, 2131624034);
            this.titleTextRes = typedArray.getResourceId(19, 2131820651);
            this.rightTextRes = typedArray.getResourceId(10, 2131820651);
            this.bottomLineVisible = typedArray.getBoolean(15, false);
            // The fallback colour is looked up on every call, even when the attribute is present,
            // because it is evaluated as an argument.
            this.bottomLineColor = typedArray.getColor(2, typedArray.getResources().getColor(2131100534));
            typedArray.recycle();
        } catch (Exception e) {

        }
    }


    public View findCachedViewById(int id) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View cached = map.get(Integer.valueOf(id));
        if (cached == null && (view = findViewById(id)) != null) {
            map.put(Integer.valueOf(id), view);
            cached = view;
        }
        return cached;
    }

    /**
     * Inflates the bar's layout into this view and applies every attribute field to its child. A
     * child whose id is missing from the layout is skipped. Every value comes from the fields, so
     * readAttributes must already have run.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493261, this);
        AppCompatImageView backView = (AppCompatImageView) findCachedViewById(R.id.title_back);
        // Visibility uses raw values: 0 is VISIBLE and 8 is GONE.
        int bottomLineVisibility = 8;
        if (backView != null) {
            backView.setVisibility(this.backVisible ? 0 : 8);
            int tint = this.backIconTint;
            if (-1 != tint) {
                backView.setColorFilter(tint);
            }
            backView.setImageResource(this.backIconResId);
            backView.setOnClickListener(this.onClickListener);
        }
        TextView titleView = (TextView) findCachedViewById(R.id.title_tv);
        // When hideTitle is true, the title view is not hidden. It is left as the layout defines
        // it, without text, size, colour or click listener.
        if (!(titleView == null || this.hideTitle)) {
            // Unit 0 is COMPLEX_UNIT_PX, matching titleTextSize, which is already in pixels.
            titleView.setTextSize(0, this.titleTextSize);
            titleView.getPaint().setFakeBoldText(this.titleBold);
            titleView.setText(this.titleTextRes);
            titleView.setTextColor(context.getResources().getColor(this.titleColorRes));
            titleView.setOnClickListener(this.onClickListener);
        }
        AppCompatImageView titleIconView = (AppCompatImageView) findCachedViewById(R.id.title_iv);
        if (titleIconView != null) {
            int iconResId = this.titleIconResId;
            // A resource id of 0 means no icon, so the layout's own image is kept.
            if (iconResId != 0) {
                titleIconView.setImageResource(iconResId);
            }
        }
        AppCompatImageView secondRightView = (AppCompatImageView) findCachedViewById(R.id.title_second_right);
        if (secondRightView != null) {
            secondRightView.setVisibility(this.secondRightVisible ? 0 : 8);
            secondRightView.setImageResource(this.secondRightIconResId);
            secondRightView.setOnClickListener(this.onClickListener);
        }
        AppCompatImageView mostRightView = (AppCompatImageView) findCachedViewById(R.id.title_most_right);
        if (mostRightView != null) {
            mostRightView.setVisibility(this.mostRightVisible ? 0 : 8);
            int mostRightTint = this.mostRightIconTint;
            if (mostRightTint != 0) {
                mostRightView.setColorFilter(mostRightTint);
            }
            mostRightView.setImageResource(this.mostRightIconResId);
            mostRightView.setOnClickListener(this.onClickListener);
        }
        AppCompatTextView rightTextView = (AppCompatTextView) findCachedViewById(R.id.tv_right);
        if (rightTextView != null) {
            rightTextView.setVisibility(this.rightTextVisible ? 0 : 8);
            rightTextView.setTextSize(0, this.rightTextSize);
            rightTextView.getPaint().setFakeBoldText(this.rightTextBold);
            rightTextView.setText(this.rightTextRes);
            rightTextView.setTextColor(context.getResources().getColor(this.rightTextColorRes));
            rightTextView.setOnClickListener(this.onClickListener);
        }
        View bottomLine = findCachedViewById(R.id.bottom_line);
        if (bottomLine != null) {
            if (this.bottomLineVisible) {
                bottomLineVisibility = 0;
            }
            bottomLine.setVisibility(bottomLineVisibility);
            bottomLine.setBackgroundColor(this.bottomLineColor);
        }
    }

    /**
     * Updates both the field and the view, so the field keeps matching the icon on screen.
     */
    public final void setBackIconResId(@DrawableRes int resId) {
        this.backIconResId = resId;
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedViewById(R.id.title_back);
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(resId);
        }
    }

    public final void setMostRightIconResId(@DrawableRes int resId) {
        this.mostRightIconResId = resId;
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedViewById(R.id.title_most_right);
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(resId);
        }
    }

    public final void setOnBackClickListener(Function0<Unit> function0) {
        this.onBackClickListener = function0;
    }

    public final void setOnMostRightClickListener(Function0<Unit> function0) {
        this.onMostRightClickListener = function0;
    }

    public final void setOnRightTextClickListener(Function0<Unit> function0) {
        this.onRightTextClickListener = function0;
    }

    public final void setOnSecondRightClickListener(Function0<Unit> function0) {
        this.onSecondRightClickListener = function0;
    }

    /**
     * Changes only the displayed text. rightTextRes and the view's visibility stay as they are, so
     * right text that is hidden stays hidden.
     */
    public final void setRightText(String str) {
        TextView textView = (AppCompatTextView) findCachedViewById(R.id.tv_right);
        if (textView != null) {
            textView.setText(str);
        }
    }

    public final void setSecondRightIconResId(@DrawableRes int resId) {
        this.secondRightIconResId = resId;
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedViewById(R.id.title_second_right);
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(resId);
        }
    }

    public final void setTitle(String str) {
        TextView textView = (TextView) findCachedViewById(R.id.title_tv);
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Takes a colour value, unlike titleColorRes, which holds a resource id.
     */
    public final void setTitleColor(@ColorInt int color) {
        TextView textView = (TextView) findCachedViewById(R.id.title_tv);
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public final void setTitleVisibility(int visibility) {
        TextView textView = (TextView) findCachedViewById(R.id.title_tv);
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }

    public TitleBar(Context context) {
        super(context);
        readAttributes(context, null);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
        initView(context);
    }

    /**
     * defStyleAttr is passed only to the superclass; readAttributes reads the attributes without
     * it.
     */
    public TitleBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
        initView(context);
    }
}
