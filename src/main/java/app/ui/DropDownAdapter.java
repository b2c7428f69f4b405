/*
 * Lists drop-down items in a RecyclerView, one row per item, and styles each row by the item's
 * selected flag. Binding gives every row a DropDownItemClickListener that holds the bound item,
 * this adapter, the row view and the position. That listener flips the flag, restyles the row and,
 * in single-select mode, reports the position through itemClickListener. The list is held by
 * reference, so its owner refills it in place and then asks for a refresh.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.DropDownItem;

import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DropDownAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; getItemCount throws NullPointerException if it is null.
     */
    public List<DropDownItem> items;
    /**
     * Read by the click listener at click time: when true, clicks never call itemClickListener,
     * and a row that becomes selected gets the "#1888EC" text color.
     */
    public boolean multiSelect;
    /**
     * Called with the clicked row's position only while multiSelect is false; when null, clicks
     * only restyle the row.
     */
    public Function1<? super Integer, Unit> itemClickListener;

    @Override
    public int getItemCount() {
        List<DropDownItem> list = this.items;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        View view = itemViewHolder.itemView;
        // The item is wrapped in a Ref so that the click listener toggles the same item object
        // that is bound here.
        Ref.ObjectRef<DropDownItem> sizeRef = new Ref.ObjectRef<>();
        List<DropDownItem> list = this.items;
        DropDownItem dropDownItem = list == null ? null : list.get(position);
        Intrinsics.checkNotNull(dropDownItem);
        sizeRef.element = dropDownItem;
        // Selected rows get "#00A874" text and one flag background, and other rows get "#ABAEBF"
        // text and the other flag background.
        if (dropDownItem.isSelect()) {
            ((TextView) view.findViewById(R.id.tv_enterprise_size)).setTextColor(Color.parseColor("#00A874"));
            ((ImageView) view.findViewById(R.id.iv_item_flag)).setBackgroundResource(2131624005);
        } else {
            ((TextView) view.findViewById(R.id.tv_enterprise_size)).setTextColor(Color.parseColor("#ABAEBF"));
            ((ImageView) view.findViewById(R.id.iv_item_flag)).setBackgroundResource(2131624009);
        }
        ((TextView) view.findViewById(R.id.tv_enterprise_size)).setText(sizeRef.element.getName());
        // A new listener is set on every bind, so a recycled row always acts on the item and
        // position it was bound to last.
        view.setOnClickListener(new DropDownItemClickListener(sizeRef, this, view, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_drop_down_menu, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ItemViewHolder(inflate);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public DropDownAdapter(List<DropDownItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }
}
