/*
 * Number stepper made of a minus button, a plus button and a text field; the buttons move the
 * count between 0 and a settable maximum. A button click changes amount and writes it into the
 * field. Every text change then goes through afterTextChanged, which parses it, works out the
 * direction, pulls values above the maximum back down, and reports the value with its direction to
 * the listener. lastAmount holds the last reported value so that unchanged text is not reported
 * twice.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talradex.tuntu.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @desc   自定义数字加减控件
*/
public final class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**
     * Views found by id, cached for the click and text handlers.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public int amount;
    /**
     * Upper bound, 1 until setGoods_storage changes it.
     */
    public int maxAmount = 1;
    /**
     * Direction of the latest change, passed to the listener.
     */
    public boolean increasing;
    /**
     * Last value given to the listener. It starts at 0, so a first value of 0 is not reported.
     */
    public int lastAmount;
    /**
     * Called with this view, the new amount and whether the amount went up.
     */
    public Function3<? super View, ? super Integer, ? super Boolean, Unit> amountChangeListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_count, this);
        ((Button) findCachedViewById(R.id.bt_decrease)).setOnClickListener(this);
        ((Button) findCachedViewById(R.id.bt_increase)).setOnClickListener(this);
        ((EditText) findCachedViewById(R.id.et_amount)).addTextChangedListener(this);
    }

    /**
     * Only changes the bound; a current amount above it stays until the next edit or click.
     */
    public final void setGoods_storage(int goods_storage) {
        this.maxAmount = goods_storage;
    }

    public final void setOnAmountChangeListener(Function3<? super View, ? super Integer, ? super Boolean, Unit> listener) {
        amountChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()){
            case R.id.bt_decrease:
                // Stops at 0. setText triggers afterTextChanged, which does the reporting.
                if (amount >= 1) {
                    increasing = false;
                    amount -=1;
                    ((EditText) findCachedViewById(R.id.et_amount)).setText(amount + "");
                }
                break;
            case R.id.bt_increase:
                if (amount < maxAmount) {
                    increasing = true;
                    amount += 1;
                    ((EditText) findCachedViewById(R.id.et_amount)).setText(amount + "");
                }
                break;
        }
        // Each button's background tracks whether it can still act: minus while above 0, plus
        // while below the maximum.
        if (amount > 0) {
            ((Button) findCachedViewById(R.id.bt_decrease)).setBackgroundResource(R.drawable.shape_retangle_left_gray_button_1_dip);
        } else {
            ((Button) findCachedViewById(R.id.bt_decrease)).setBackgroundResource(R.drawable.shape_retangle_left_gray_button_dip);
        }
        if (amount < maxAmount) {
            ((Button) findCachedViewById(R.id.bt_increase)).setBackgroundResource(R.drawable.shape_retangle_right_gray_button_1_dip);
        } else {
            ((Button) findCachedViewById(R.id.bt_increase)).setBackgroundResource(R.drawable.shape_retangle_right_gray_button_dip);
        }
        ((EditText)findCachedViewById(R.id.et_amount)).clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Empty text leaves amount and lastAmount unchanged, so clearing the field is not
        // reported.
        if (s.toString().length() == 0) {
            return;
        }
        Number valueOf = Integer.valueOf(s.toString());
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(s.toString())");
        amount = valueOf.intValue();
        if (lastAmount == amount) {
            return;
        }
        if (lastAmount > amount) {
            increasing = false;
        } else if (lastAmount < amount) {
            increasing = true;
        }
        // Example with maxAmount 3 and lastAmount 2: typing 5 sets amount to 5, then setText("3")
        // re-enters this method, which reports 3 as an increase and stores lastAmount 3. This
        // outer call returns without reporting 5.
        if (amount > maxAmount) {
            ((EditText) findCachedViewById(R.id.et_amount)).setText(maxAmount+"");
            return;
        }
        Function3<? super View, ? super Integer, ? super Boolean, Unit> listener = amountChangeListener;
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.invoke(this, Integer.valueOf(amount), Boolean.valueOf(increasing));
        }
        // Stored only after reporting, so a clamp re-entry still compares against the value from
        // before the overflow.
        lastAmount = amount;
    }

    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View layout = map.get(i);
        if (layout == null) {
            layout = findViewById(i);
            if (layout == null) {
                layout = null;
            } else {
                map.put(i, layout);
            }
        }
        return layout;
    }

}
