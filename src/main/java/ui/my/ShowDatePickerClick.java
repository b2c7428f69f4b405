package ui.my;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import com.talradex.tuntu.util.ExtKt;

import org.chenglei.widget.datepicker.DatePicker;

import app.ui.CustomDialog;
import app.util.Clock;

/**
 * Click handler for EditInfoActivity. It builds a date picker dialog, gives all three picker
 * columns the same size, count and colours, and wires the cancel and confirm buttons.
 */
public final class ShowDatePickerClick implements View.OnClickListener {
    public final EditInfoActivity activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within a second of the previous one.
        boolean clickAllowed = currentTimeMillis - Clock.startTime >= 1000L;
        // The time is stored even when the click is ignored, so clicks that keep coming less than
        // a second apart all stay ignored. Clock.startTime is static and shared by every
        // handler that reads it.
        Clock.startTime = currentTimeMillis;
        if (clickAllowed) {
            ConstraintLayout root = new ConstraintLayout(activity);
            // With a non-null root, inflate attaches the layout to root and returns root. So
            // contentView is the new ConstraintLayout, and findViewById searches inside it.
            View contentView = LayoutInflater.from(activity).inflate(2131492985, root);
            DatePicker picker = (DatePicker) contentView.findViewById(2131296625);
            float size = ExtKt.dpToPx(20);
            // Each setting is applied to all three picker columns.
            picker.setTextSize(size);
            picker.setRowNumber(5);
            // The background and the flag text share one colour; the text gets a different one.
            picker.setBackground(Color.parseColor("#212333"));
            int selectedColor = Color.parseColor("#212333");
            picker.setFlagTextColor(selectedColor);
            int normalColor = Color.parseColor("#ABAEBF");
            picker.setTextColor(normalColor);
            CustomDialog dialog = new CustomDialog();
            dialog.setCustomView(contentView);
            dialog.setStyle(DialogFragment.STYLE_NORMAL, 2131886374);
            dialog.cancelable = true;
            dialog.gravity = 80;
            // The cancel handler is registered before show() and the confirm handler after it. The
            // confirm handler receives the dialog, the activity and the picker.
            dialog.setViewOnclick(2131297599, new EditInfoDateCancelAction(dialog));
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            dialog.show(supportFragmentManager);
            dialog.setViewOnclick(2131297721, new BirthdayPickListener(dialog, activity, picker));
        }
    }

    public ShowDatePickerClick(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }
}
