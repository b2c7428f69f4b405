/*
 * Lists pay packages in a RecyclerView and tracks one selected row. Each bind fills a row's texts
 * from packages at that position, shows or hides the recommend badge and unit price, and colors
 * the row by whether it matches selectedPosition. A tap goes through CardItemClickListener, which
 * changes selectedPosition, calls onItemClick and rebinds the old and new rows. PayPackageObserver
 * replaces packages and resets the selection to 0.
 */
package app.member.pay;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.PayPackage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 套餐适配器[PayPackageAdapter]
 *
 */
public final class PayPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the row drawn as selected; it starts at 0, so the first row is highlighted by
     * default.
     */
    public int selectedPosition;
    /**
     * Null means no items: getItemCount returns 0 and nothing is bound.
     */
    public List<PayPackage> packages;
    /**
     * Optional callback that receives the tapped position; may be null.
     */
    public Function1<? super Integer, Unit> onItemClick;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View itemView = holder.itemView;
        // Stays null unless the package is circle recharge and has recharge money.
        String rechargeMoney = null;
        AppCompatTextView cardType = (AppCompatTextView) itemView.findViewById(R.id.tv_card_type);
        if (cardType != null) {
            List<PayPackage> nameList = this.packages;
            // Each field re-reads packages.get(position) rather than keeping the package in a
            // local.
            PayPackage namePackage = nameList != null ? nameList.get(position) : null;
            cardType.setText(namePackage != null ? namePackage.getName() : null);
        }
        AppCompatTextView symbol = (AppCompatTextView) itemView.findViewById(R.id.tv_symbol);
        if (symbol != null) {
            // The currency sign is fixed and not taken from the package.
            symbol.setText("¥");
        }
        AppCompatTextView mark = (AppCompatTextView) itemView.findViewById(R.id.tv_mark);
        if (mark != null) {
            List<PayPackage> markList = this.packages;
            PayPackage markPackage = markList != null ? markList.get(position) : null;
            mark.setText(markPackage != null ? markPackage.getPurchase_tip() : null);
        }
        AppCompatTextView totalPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_total_price);
        if (totalPrice != null) {
            List<PayPackage> totalList = this.packages;
            PayPackage totalPackage = totalList != null ? totalList.get(position) : null;
            Number purchaseMoney = totalPackage != null ? totalPackage.getPurchase_money() : null;
            totalPrice.setText(purchaseMoney != null ? purchaseMoney.toString() : null);
        }
        AppCompatTextView originalPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_original_price);
        // Builds ¥, the monthly money, a slash and a string resource; money per month 15 gives
        // "¥15/" followed by that resource text.
        StringBuilder priceBuilder = (new StringBuilder()).append('¥');
        List<PayPackage> monthList = this.packages;
        PayPackage monthPackage = monthList != null ? monthList.get(position) : null;
        Number moneyPerMonth = monthPackage != null ? monthPackage.getMoney_per_month() : null;
        String monthText = moneyPerMonth != null ? moneyPerMonth.toString() : null;
        originalPrice.setText(priceBuilder.append(monthText).append('/').append(itemView.getResources().getString(2131820872)).toString());

        List<PayPackage> rechargeList = this.packages;
        PayPackage rechargePackage = rechargeList != null ? rechargeList.get(position) : null;
        // Only packages flagged 1 for circle recharge show a unit price, made of a space, a string
        // resource, ￥ and the recharge money.
        if (rechargePackage != null && rechargePackage.is_circle_recharge() == 1) {
            AppCompatTextView unitPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_unit_price);
            if (unitPrice != null) {
                StringBuilder unitBuilder = (new StringBuilder()).append(' ').append(itemView.getResources().getString(2131820873)).append('￥');
                List<PayPackage> unitList = this.packages;
                if (unitList != null) {
                    PayPackage unitPackage = unitList.get(position);
                    if (unitPackage != null) {
                        Number money = unitPackage.getRecharge_money();
                        if (money != null) {
                            rechargeMoney = money.toString();
                        }
                    }
                }
                unitPrice.setText(unitBuilder.append(rechargeMoney).toString());
            }
        }
        else {
            AppCompatTextView unitPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_unit_price);
            if (unitPrice != null) {
                // Cleared on purpose because row views are reused; without this, a recycled row
                // could keep another package's unit price.
                unitPrice.setText("");
            }
        }
        List<PayPackage> tipList = this.packages;
        PayPackage tipPackage = tipList != null ? tipList.get(position) : null;
        String purchaseTip = tipPackage != null ? tipPackage.getPurchase_tip() : null;
        // A non-empty purchase tip shows the recommend badge, and a null or empty tip hides it;
        // both states are set so reused rows are reset.
        if (purchaseTip != null && purchaseTip.length() > 0) {
            ConstraintLayout recommend = (ConstraintLayout) itemView.findViewById(R.id.cl_recommend);
            if (recommend != null) {
                recommend.setVisibility(View.VISIBLE);
            }
        }
        else {
            ConstraintLayout recommend = (ConstraintLayout) itemView.findViewById(R.id.cl_recommend);
            if (recommend != null) {
                recommend.setVisibility(View.GONE);
            }
        }
        // The highlight comes only from selectedPosition, so the highlight moves only when rows
        // are rebound after it changes.
        itemView.setSelected(this.selectedPosition == position);
        // 选中项与未选中项使用不同的文字颜色
        if (itemView.isSelected()) {
            // Both branches set all five text colors so a reused row drops the other state's
            // colors.
            AppCompatTextView cardTypeView = (AppCompatTextView) itemView.findViewById(R.id.tv_card_type);
            if (cardTypeView != null) {
                cardTypeView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099755));
            }
            AppCompatTextView symbolView = (AppCompatTextView) itemView.findViewById(R.id.tv_symbol);
            if (symbolView != null) {
                symbolView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099755));
            }
            AppCompatTextView totalPriceView = (AppCompatTextView) itemView.findViewById(R.id.tv_total_price);
            if (totalPriceView != null) {
                totalPriceView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099755));
            }
            AppCompatTextView originalPriceView = (AppCompatTextView) itemView.findViewById(R.id.tv_original_price);
            if (originalPriceView != null) {
                originalPriceView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099756));
            }
            AppCompatTextView unitPriceView = (AppCompatTextView) itemView.findViewById(R.id.tv_unit_price);
            if (unitPriceView != null) {
                unitPriceView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099754));
            }
        }
        else {
            AppCompatTextView cardTypeView = (AppCompatTextView) itemView.findViewById(R.id.tv_card_type);
            if (cardTypeView != null) {
                cardTypeView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099831));
            }
            AppCompatTextView symbolView = (AppCompatTextView) itemView.findViewById(R.id.tv_symbol);
            if (symbolView != null) {
                symbolView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099830));
            }
            AppCompatTextView totalPriceView = (AppCompatTextView) itemView.findViewById(R.id.tv_total_price);
            if (totalPriceView != null) {
                totalPriceView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099830));
            }
            AppCompatTextView originalPriceView = (AppCompatTextView) itemView.findViewById(R.id.tv_original_price);
            if (originalPriceView != null) {
                originalPriceView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099855));
            }
            AppCompatTextView unitPriceView = (AppCompatTextView) itemView.findViewById(R.id.tv_unit_price);
            if (unitPriceView != null) {
                unitPriceView.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099855));
            }
        }

        // A new listener is attached on every bind with the position bound now;
        // CardItemClickListener takes the live adapter position for the selection.
        itemView.setOnClickListener(new CardItemClickListener(this, holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the inflated layout params fit it.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493041, parent, false);
        return new PayPackageAdapter.PayPackageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<PayPackage> packages = this.packages;
        // A null list reports zero rows, so no bind can read from it.
        return packages == null ? 0 : packages.size();
    }

    public PayPackageAdapter() {
    }

    /**
     * Holds no view references; onBindViewHolder looks each view up with findViewById on every
     * bind.
     */
    public static final class PayPackageViewHolder extends RecyclerView.ViewHolder {
        public PayPackageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
