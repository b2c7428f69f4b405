/*
 * Turns the activity's selectedItems into two strings when the user confirms. The names of items
 * whose isSelect() is true are joined with a one-character separator for the tv_interest text.
 * Their ids are joined with commas for areaId.
 */
package ui.my;

import com.talradex.tuntu.ui.my.EditInfoActivity;

import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.DropDownItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs on confirm. It joins the selected interests into the shown text and into the id list stored
 * in areaId.
 */
public final class InterestSummaryProvider extends Lambda implements Function0 {
    public final EditInfoActivity this$0;

    public InterestSummaryProvider(EditInfoActivity editInfoActivity) {
        super(0);
        this.this$0 = editInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        // Items are walked in list order and unselected ones are skipped, so both outputs keep the
        // order of selectedItems.
        for (DropDownItem dropDownItem : this.this$0.selectedItems) {
            if (dropDownItem.isSelect()) {
                sb.append(Intrinsics.stringPlus(dropDownItem.getName(), "\uff0c"));
                sb2.append(dropDownItem.getId() + ",");
            }
        }
        String sb3 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "sb.toString()");
        String sb4 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb4, "id.toString()");
        EditInfoActivity editInfoActivity = this.this$0;
        // drop the trailing separator
        if (sb4.length() == 0) {
            sb4 = "-1";
        } else {
            sb4 = sb4.substring(0, sb4.length() - 1);
            Intrinsics.checkNotNullExpressionValue(sb4, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        editInfoActivity.areaId = sb4;
        TextView textView = (TextView) this.this$0._$_findCachedViewById(R.id.tv_interest);
        // The name text gets the same one-character trim, but an empty selection shows an empty
        // text rather than "-1".
        if (sb3.length() == 0) {
            sb3 = "";
        } else {
            sb3 = sb3.substring(0, sb3.length() - 1);
            Intrinsics.checkNotNullExpressionValue(sb3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        textView.setText(sb3);
        return Unit.INSTANCE;
    }
}
