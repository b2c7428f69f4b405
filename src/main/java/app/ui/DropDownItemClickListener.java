/*
 * Handles a tap on one drop-down row. It flips the selected flag of the item bound to that row,
 * restyles the row in place and, unless the adapter is in multi-select mode, passes the row
 * position to the adapter's itemClickListener. All four fields are captured when the row is bound.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.DropDownItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

public final class DropDownItemClickListener implements View.OnClickListener {
    public final Ref.ObjectRef<DropDownItem> sizeRef;

    public final DropDownAdapter adapter;

    public final View itemView;

    public final int position;

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef<DropDownItem> ref = this.sizeRef;
        DropDownAdapter dropDownAdapter = this.adapter;
        View itemView = this.itemView;
        int position = this.position;
        Intrinsics.checkNotNullParameter(ref, "$enterPriseSize");
        Intrinsics.checkNotNullParameter(dropDownAdapter, "this$0");
        Intrinsics.checkNotNullParameter(itemView, "$this_with");
        DropDownItem dropDownItem = ref.element;
        // The flag is toggled before the styling step, so the check below sees the new value.
        dropDownItem.setSelect(!dropDownItem.isSelect());
        // Only a multi-select row that is now selected gets "#1888EC". Every other outcome,
        // including every click in single-select mode, gets the "#666666" styling.
        if (dropDownAdapter.multiSelect && ref.element.isSelect()) {
            ((TextView) itemView.findViewById(R.id.tv_enterprise_size)).setTextColor(Color.parseColor("#1888EC"));
            ((ImageView) itemView.findViewById(R.id.iv_item_flag)).setBackgroundResource(2131624005);
        } else {
            ((TextView) itemView.findViewById(R.id.tv_enterprise_size)).setTextColor(Color.parseColor("#666666"));
            ((ImageView) itemView.findViewById(R.id.iv_item_flag)).setBackgroundResource(2131624009);
        }
        Function1<? super Integer, Unit> listener = dropDownAdapter.itemClickListener;
        // The listener is read at click time, so one set after binding is still called; position
        // is the value captured when the row was bound.
        if (listener != null && !dropDownAdapter.multiSelect) {
            listener.invoke(Integer.valueOf(position));
        }
    }

    public DropDownItemClickListener(Ref.ObjectRef sizeRef, DropDownAdapter adapter, View itemView, int position) {
        this.sizeRef = sizeRef;
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;

    }

}
