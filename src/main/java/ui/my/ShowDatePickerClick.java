package ui.my;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import g.g.b.a.e.a.gm1;

import org.chenglei.widget.datepicker.DatePicker;
import org.chenglei.widget.datepicker.NumberPicker;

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
        boolean clickAllowed = currentTimeMillis - Clock.lastClickTime >= 1000L;
        // The time is stored even when the click is ignored, so clicks that keep coming less than
        // a second apart all stay ignored. Clock.lastClickTime is static and shared by every
        // handler that reads it.
        Clock.lastClickTime = currentTimeMillis;
        if (clickAllowed) {
            ConstraintLayout root = new ConstraintLayout(activity);
            // With a non-null root, inflate attaches the layout to root and returns root. So
            // contentView is the new ConstraintLayout, and findViewById searches inside it.
            View contentView = LayoutInflater.from(activity).inflate(2131492985, root);
            DatePicker picker = (DatePicker) contentView.findViewById(2131296625);
            float size = gm1.r3(20);
            // Each setting is written to picker.a, picker.b and picker.c in turn. Every field
            // change is followed by that column's own call and invalidate(), so the change is
            // redrawn.
            NumberPicker column = picker.a;
            column.m = size;
            column.c();
            column.invalidate();
            column = picker.b;
            column.m = size;
            column.c();
            column.invalidate();
            column = picker.c;
            column.m = size;
            column.c();
            column.invalidate();
            column = picker.a;
            column.N = 5;
            column.i();
            column.e();
            column.invalidate();
            column = picker.b;
            column.N = 5;
            column.i();
            column.e();
            column.invalidate();
            column = picker.c;
            column.N = 5;
            column.i();
            column.e();
            column.invalidate();
            // The same colour is passed to picker.a(...) and stored in each column's s field; the
            // l field gets a different colour.
            picker.a(Color.parseColor("#212333"));
            int selectedColor = Color.parseColor("#212333");
            column = picker.a;
            column.s = selectedColor;
            column.d();
            column.invalidate();
            column = picker.b;
            column.s = selectedColor;
            column.d();
            column.invalidate();
            column = picker.c;
            column.s = selectedColor;
            column.d();
            column.invalidate();
            int normalColor = Color.parseColor("#ABAEBF");
            column = picker.a;
            column.l = normalColor;
            column.d();
            column.invalidate();
            column = picker.b;
            column.l = normalColor;
            column.d();
            column.invalidate();
            column = picker.c;
            column.l = normalColor;
            column.d();
            column.invalidate();
            CustomDialog dialog = new CustomDialog();
            dialog.setView(contentView);
            dialog.setStyle(0, 2131886374);
            dialog.cancelOutside = true;
            dialog.gravity = 80;
            // The cancel handler is registered before show() and the confirm handler after it. The
            // confirm handler receives the dialog, the activity and the picker.
            dialog.setOnClick(2131297599, new DatePickerCancelAction(dialog));
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            dialog.show(supportFragmentManager);
            dialog.setOnClick(2131297721, new DatePickerConfirmAction(dialog, activity, picker));
        }
    }

    public ShowDatePickerClick(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }
}
