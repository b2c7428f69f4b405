package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.DropDownItem;

import g.b.a.a.a;

import j.v.c.y;

/**
 * Handles a click on one drop-down row by toggling its item's selection and repainting the row.
 */
public final class DropDownItemClickListener implements View.OnClickListener {
    public final y<DropDownItem> sizeRef;

    public final DropDownAdapter adapter;

    public final View itemView;

    public final int position;

    @Override
    public final void onClick(View view) {
        y<DropDownItem> ref = this.sizeRef;
        DropDownAdapter dropDownAdapter = this.adapter;
        View itemView = this.itemView;
        int position = this.position;
        j.v.c.j_2.e(ref, "$enterPriseSize");
        j.v.c.j_2.e(dropDownAdapter, "this$0");
        j.v.c.j_2.e(itemView, "$this_with");
        DropDownItem dropDownItem = ref.a;
        // The toggle comes first so the color check below sees the new state.
        dropDownItem.setSelect(!dropDownItem.isSelect());
        // The highlight is shown only in multi-select mode. In single-select the row always gets
        // the plain look, even right after being selected.
        if (dropDownAdapter.multiSelect && ref.a.isSelect()) {
            ((TextView) itemView.findViewById(R.id.tv_enterprise_size)).setTextColor(Color.parseColor("#1888EC"));
            ((ImageView) itemView.findViewById(R.id.iv_item_flag)).setBackgroundResource(2131624005);
        } else {
            ((TextView) itemView.findViewById(R.id.tv_enterprise_size)).setTextColor(Color.parseColor("#666666"));
            ((ImageView) itemView.findViewById(R.id.iv_item_flag)).setBackgroundResource(2131624009);
        }
        j.v.b.l_2<? super Integer, j.n_2> listener = dropDownAdapter.itemClickListener;
        // Fires with the row position, and only in single-select mode.
        if (listener != null && !dropDownAdapter.multiSelect) {
            a.s0(listener, position);
        }
    }

    public DropDownItemClickListener(y sizeRef, DropDownAdapter adapter, View itemView, int position) {
        this.sizeRef = sizeRef;
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;

    }

}
