package ui.my;

import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.DropDownItem;

import j.n_2;
import j.v.c.j_2;
import j.v.c.k_2;

/**
 * Runs on confirm. It joins the selected interests into the shown text and into the id list stored
 * in interestIds.
 */
public final class InterestSummaryProvider extends k_2 implements j.v.b.a {
    public final EditInfoActivity this$0;

    public InterestSummaryProvider(EditInfoActivity editInfoActivity) {
        super(0);
        this.this$0 = editInfoActivity;
    }

    @Override // j.v.b.a
    public Object invoke() {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (DropDownItem dropDownItem : this.this$0.interestItems) {
            if (dropDownItem.isSelect()) {
                // Names are joined with a full-width comma and ids with a plain comma. Each
                // selected item adds one trailing separator.
                sb.append(j_2.k(dropDownItem.getName(), "\uff0c"));
                sb2.append(dropDownItem.getId() + ",");
            }
        }
        String sb3 = sb.toString();
        j_2.d(sb3, "sb.toString()");
        String sb4 = sb2.toString();
        j_2.d(sb4, "id.toString()");
        EditInfoActivity editInfoActivity = this.this$0;
        // drop the trailing separator
        if (sb4.length() == 0) {
            sb4 = "-1";
        } else {
            sb4 = sb4.substring(0, sb4.length() - 1);
            j_2.d(sb4, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        editInfoActivity.interestIds = sb4;
        TextView textView = (TextView) this.this$0._$_findCachedViewById(R.id.tv_interest);
        if (sb3.length() == 0) {
            sb3 = "";
        } else {
            sb3 = sb3.substring(0, sb3.length() - 1);
            j_2.d(sb3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        textView.setText(sb3);
        return n_2.a;
    }
}
