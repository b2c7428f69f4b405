/*
 * Shows the charge packages as a RecyclerView list. updateData stores the list and the pay type,
 * then redraws everything. Each bind writes the coin amount, a struck-through original price and a
 * current price, in dollars when payType is 6 and in yuan otherwise. It also picks the row
 * background from the package's select flag and attaches a PackageItemClickListener. That listener
 * changes the flags and calls back through onItemSelected, so selection state lives in the
 * PayPackage objects rather than in the adapter.
 */
package app.welfare.charge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.PayPackage;

import app.util.SpanTextBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class PayPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until updateData runs; getItemCount then reports 0, so no row is bound.
     */
    public List<PayPackage> packages;
    /**
     * Receives the clicked position from PackageItemClickListener after the selection flags are
     * updated.
     */
    public Function1<? super Integer, Unit> onItemSelected;
    /**
     * Set by the pay-button listeners: 6 selects the "$" prices, and every other value, such as 1
     * or 2, selects the "￥" prices.
     */
    public int payType;

    /**
     * The list is stored by reference. Calling this after a pay-mode change both swaps the
     * currency and rebinds every row.
     */
    public final void updateData(List<PayPackage> list, int payType) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.packages = list;
        this.payType = payType;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<PayPackage> packages = this.packages;
        return packages == null ? 0 : packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View itemView = holder.itemView;
        List<PayPackage> packages = this.packages;
        Object missing = null;
        PayPackage item;
        if (packages == null) {
            item = null;
        } else {
            // When packages is null getItemCount is 0, so the null branch is only a guard and item
            // is null only then.
            item = packages.get(position);
        }
        TextView goldView = (AppCompatTextView) itemView.findViewById(R.id.tv_gold_num);
        // For a package whose equal_coin is 100 this yields "100金币"; a null item yields "null金币".
        String goldText = String.format("%d金币",
                Arrays.copyOf(new Object[]{item == null ? null : Integer.valueOf(item.getEqual_coin())}, 1));
        Intrinsics.checkNotNullExpressionValue(goldText, "format(format, *args)");
        goldView.setText(goldText);
        int originalPriceId = R.id.tv_original_price;
        // strike-through on the original price
        ((AppCompatTextView) itemView.findViewById(originalPriceId)).getPaint().setFlags(16);
        // Both branches set the same two views and differ only in currency sign and in which
        // PayPackage getters supply the amounts.
        if (this.payType == 6) {
            String originalPrice = Intrinsics.stringPlus("$", item == null ? null : item.getDollar_show_money());
            ((AppCompatTextView) itemView.findViewById(originalPriceId)).setText(originalPrice);
            TextView currentPriceView = (AppCompatTextView) itemView.findViewById(R.id.tv_current_price);
            SpanTextBuilder spanBuilder = new SpanTextBuilder("$");
            spanBuilder.relativeSize = 0.7F;
            spanBuilder.setText(String.valueOf(item != null ? item.getDollar_money() : missing));
            spanBuilder.flush();
            currentPriceView.setText(spanBuilder.builder);
        } else {
            // Example: a show_money of 30 gives "￥30" as the struck-through original price.
            String originalPrice = Intrinsics.stringPlus("￥", item == null ? null : item.getShow_money());
            ((AppCompatTextView) itemView.findViewById(originalPriceId)).setText(originalPrice);
            TextView currentPriceView = (AppCompatTextView) itemView.findViewById(R.id.tv_current_price);
            SpanTextBuilder spanBuilder = new SpanTextBuilder("￥");
            spanBuilder.relativeSize = 0.7F;
            spanBuilder.setText(String.valueOf(item != null ? item.getMoney() : missing));
            spanBuilder.flush();
            currentPriceView.setText(spanBuilder.builder);
        }

        // A missing item counts as unselected.
        boolean selected = item != null && item.isSelect();
        // The two background resources are chosen only by the select flag that
        // PackageItemClickListener sets.
        if (selected) {
            ((ConstraintLayout) itemView.findViewById(R.id.cl_item_bg)).setBackgroundResource(2131623947);
        } else {
            ((ConstraintLayout) itemView.findViewById(R.id.cl_item_bg)).setBackgroundResource(2131623946);
        }

        // A new listener is made on every bind so it captures the position this view now shows.
        itemView.setOnClickListener(new PackageItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493020, parent, false));
    }

    /**
     * Holds no view references; onBindViewHolder looks each view up with findViewById on every
     * bind.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
