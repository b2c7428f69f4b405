/*
 * Applies a new package list to the payment screen. It hides loading, then, for a non-empty list,
 * chooses pay options from the first package, resets the selection to the first row, hands the
 * list to the adapter, scrolls to the top and shows the first package's price in tv_sum.
 */
package app.member.pay;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.PayPackage;
import com.talradex.tuntu.model.User;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 套餐观察者[PayPackageObserver]
 *
 */
public final class PayPackageObserver implements Observer<List<PayPackage>> {
    public final PaymentFragment fragment;

    @Override
    public final void onChanged(List<PayPackage> it) {
        PaymentFragment fragment = this.fragment;
        int DEFAULT_MODE = PaymentFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseActivity baseActivity = fragment.mainActivity;
        if (baseActivity != null) {
            // Runs on every emission, so loading also ends for a null or empty list.
            baseActivity.hideLoading();
        }

        // isEmpty() ^ true means not empty; a null or empty list leaves the current rows and
        // options as they are.
        if (it != null && it.isEmpty() ^ true) {
            if (User.Companion.getLoginToken().length() > 0) {

                // The first package decides the pay options because it becomes the selected row
                // below, the same choice PackageSelectedAction makes for index 0.
                PayPackage payPackage = it.get(0);
                if (payPackage != null && payPackage.is_circle_recharge() == 1) {

                    fragment.updatePayMethods(payPackage.getContract_pay_type());

                }
                else {
                    fragment.showDefaultPayOptions();

                }
            } else {
                fragment.showDefaultPayOptions();

            }

            // index and selectedPosition are reset before the list swap so the rebind highlights
            // row 0.
            fragment.index = 0;
            PayPackageAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.selectedPosition = 0;
            }
            if (adapter != null) {
                adapter.packages = it;
                // notifyDataSetChanged rebinds every row, since the whole list may differ.
                adapter.notifyDataSetChanged();
            }
            ((RecyclerView)fragment._$_findCachedViewById(R.id.rv_card)).scrollToPosition(0);
            // With a first package whose purchase money is 30, tv_sum shows "30".
            AppCompatTextView sumView = (AppCompatTextView)fragment._$_findCachedViewById(R.id.tv_sum);
            if (sumView != null) {
                // The sum shows the package at fragment.index, reset to 0 above with the selection.
                sumView.setText(it.get(fragment.index).getPurchase_money().toString());
            }
        }
    }

    public PayPackageObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
