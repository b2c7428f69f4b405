/*
 * Confirm action of the birthday date dialog. It closes the dialog and joins the picker's year,
 * month and day with hyphens. The result is stored on the activity, shown in the birthday label
 * and logged.
 */
package ui.my;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talradex.tuntu.R;
import app.ui.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.chenglei.widget.datepicker.DatePicker;

public final class BirthdayPickListener extends Lambda implements Function1 {
    public final CustomDialog dialog;
    public final EditInfoActivity activity;
    public final DatePicker datePicker;

    public BirthdayPickListener(CustomDialog customDialog, EditInfoActivity editInfoActivity, DatePicker datePicker) {
        super(1);
        this.dialog = customDialog;
        this.activity = editInfoActivity;
        this.datePicker = datePicker;
    }

    @Override
    public Object invoke(Object obj) {
        // The clicked view is only null-checked and not otherwise used.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.dialog.dismiss();
        EditInfoActivity editInfoActivity = this.activity;
        // The activity field is written first, and both the label and the log read the value back
        // from it.
        editInfoActivity.birthday = this.datePicker.getYear() + "-" + this.datePicker.getMonth() + "-" + this.datePicker.getDayOfMonth();
        ((TextView) this.activity._$_findCachedViewById(R.id.tv_birthday)).setText(this.activity.birthday);
        Log.i("DatePicker", Intrinsics.stringPlus("birthday:", this.activity.birthday));
        return Unit.INSTANCE;
    }
}
