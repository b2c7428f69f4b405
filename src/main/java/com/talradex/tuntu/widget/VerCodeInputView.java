/*
 * The constructor builds a row of six bordered boxes and lays the EditText over it at the same
 * height. Because it is added last, the field sits on top and takes the touches and keyboard
 * input. On each text change VerCodeTextWatcher receives this view, through which it can reach the
 * public editText and textViewList. getEditContent reads the typed digits back from the field.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.VerCodeTextWatcher;

/**
 * 验证码输入框：一行 6 个格子各显示一位，输入由覆盖在格子上的透明 EditText 接收
 */
public final class VerCodeInputView extends RelativeLayout {
    private static final int CODE_LENGTH = 6;

    public EditText editText;
    public ArrayList<TextView> textViewList = new ArrayList<>();

    public VerCodeInputView(Context context) {
        this(context, null);
    }

    public VerCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The row and the field share this height, so the field exactly covers the boxes.
        int height = dp(48);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable frame = new GradientDrawable();
            frame.setCornerRadius(dp(4));
            frame.setStroke(dp(1), Color.parseColor("#CCCCCC"));
            box.setBackground(frame);
            // Zero width with weight 1 splits the row's width equally among the six boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1f);
            // 4 dp on each side leaves 8 dp between neighbouring boxes.
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            boxes.addView(box, params);
            textViewList.add(box);
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        // The digits typed are drawn by the boxes; the field itself shows only its cursor.
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at six characters, one per box in textViewList.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        editText.addTextChangedListener(new VerCodeTextWatcher(this));
    }

    /**
     * The code typed so far.
     */
    public String getEditContent() {
        // Can hold fewer than six digits while the code is still being typed.
        return editText.getText().toString();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 1 dp at density 1.5 gives 1.5 + 0.5 = 2.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
