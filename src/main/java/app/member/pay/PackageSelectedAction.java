/*
 * Reacts to a package chosen by index: it records the index on the fragment, picks which pay
 * options to show, and updates the total-price text. A logged-in user with a circle-recharge
 * package gets options from that package's contract pay type; every other case gets the default
 * options.
 */
package app.member.pay;

import androidx.appcompat.widget.AppCompatTextView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.PayPackage;
import com.talradex.tuntu.model.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 选择套餐[PackageSelectedAction]
 *
 */
public final class PackageSelectedAction extends Lambda implements Function1 {
    public final PaymentFragment fragment;

    @Override
    public Object invoke(Object p1) {
        // The index arrives boxed as a Number through the Function1 call.
        int index = ((Number) p1).intValue();
        this.fragment.index = index;
        String sumText = null;
        // A non-empty login token counts as logged in.
        if (User.Companion.getLoginToken().length() > 0) {
            PayPackageAdapter packageAdapter = this.fragment.adapter;
            List<PayPackage> packages;
            PayPackage payPackage;
            if (packageAdapter != null && (packages = packageAdapter.packages) != null) {
                // get throws IndexOutOfBoundsException when index is past the end of the list.
                payPackage = packages.get(index);
            } else {
                payPackage = null;
            }

            boolean circleRecharge;
            // Only a flag of exactly 1 marks circle recharge; for example, a package flagged 1
            // with contract pay type t leads to updatePayMethods(t).
            if (payPackage != null && payPackage.is_circle_recharge() == 1) {
                circleRecharge = true;
            } else {
                circleRecharge = false;
            }

            if (circleRecharge) {
                this.fragment.updatePayMethods(payPackage.getContract_pay_type());
            } else {
                this.fragment.showDefaultPayOptions();
            }
        } else {
            this.fragment.showDefaultPayOptions();
        }

        // tv_sum shows the purchase money of the package at fragment.index, set above, so money 30
        // shows "30"; if any link is missing, sumText stays null and the text is set to null.
        AppCompatTextView textView = (AppCompatTextView)this.fragment._$_findCachedViewById(R.id.tv_sum);
        if (textView != null) {
            PaymentFragment owner = this.fragment;
            PayPackageAdapter adapter = owner.adapter;
            if (adapter != null) {
                List<PayPackage> packageList = adapter.packages;
                if (packageList != null) {
                    PayPackage selected = packageList.get(owner.index);
                    if (selected != null) {
                        Number number = selected.getPurchase_money();
                        if (number != null) {
                            sumText = number.toString();
                        }
                    }
                }
            }
            textView.setText(sumText);
        }

        return Unit.INSTANCE;
    }

    public PackageSelectedAction(PaymentFragment fragment) {
        // Arity 1 matches Function1.
        super(1);
        this.fragment = fragment;
    }
}
