// Stand-in for the date picker library's DatePicker (org.chenglei.widget.datepicker), which the
// registry does not serve: three NumberPicker columns side by side (year, month 1-12, day of the
// month), starting at today's date; the day column follows the chosen year and month. It answers the
// date set.
package org.chenglei.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Three wheel columns for year, month and day. A drag on the year or month column resets the day
 * column's range from Calendar, and setRange clamps the day, so 31 becomes 30 on moving to a
 * 30-day month. The range is set before today's day because an unset column clamps every value to
 * 0.
 */
public class DatePicker extends LinearLayout {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayOfMonthPicker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayOfMonthPicker = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayOfMonthPicker}) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        Calendar today = Calendar.getInstance();
        yearPicker.setRange(MIN_YEAR, MAX_YEAR);
        yearPicker.setValue(today.get(Calendar.YEAR));
        monthPicker.setRange(1, 12);
        monthPicker.setValue(today.get(Calendar.MONTH) + 1);
        updateDayRange();
        dayOfMonthPicker.setValue(today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener followDays = (picker, oldValue, newValue) -> updateDayRange();
        yearPicker.setOnValueChangeListener(followDays);
        monthPicker.setOnValueChangeListener(followDays);
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayOfMonthPicker.setRange(1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /** 1 = January. */
    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDayOfMonth() {
        return dayOfMonthPicker.getValue();
    }

    public DatePicker setTextSize(float textSize) {
        yearPicker.setTextSize(textSize);
        monthPicker.setTextSize(textSize);
        dayOfMonthPicker.setTextSize(textSize);
        return this;
    }

    public DatePicker setRowNumber(int rowNumber) {
        yearPicker.setRowNumber(rowNumber);
        monthPicker.setRowNumber(rowNumber);
        dayOfMonthPicker.setRowNumber(rowNumber);
        return this;
    }

    public DatePicker setTextColor(int textColor) {
        yearPicker.setTextColor(textColor);
        monthPicker.setTextColor(textColor);
        dayOfMonthPicker.setTextColor(textColor);
        return this;
    }

    public DatePicker setFlagTextColor(int flagTextColor) {
        yearPicker.setFlagTextColor(flagTextColor);
        monthPicker.setFlagTextColor(flagTextColor);
        dayOfMonthPicker.setFlagTextColor(flagTextColor);
        return this;
    }

    /** Background colour of the whole picker. */
    public DatePicker setBackground(int color) {
        setBackgroundColor(color);
        return this;
    }
}
