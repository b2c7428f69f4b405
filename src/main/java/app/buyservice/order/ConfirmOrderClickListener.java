package app.buyservice.order;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.CardType;
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity;

import g.g.b.a.e.a.gm1;
import g.g.e.t;

import java.util.List;

/**
 * Submits the order with the package, device list, card id, total and order type taken from the
 * confirmation screen.
 */
public final class ConfirmOrderClickListener implements View.OnClickListener {
    public final /* synthetic */ ConfirmOrderActivity activity;

    @Override
    public final void onClick(View view) {
        ConfirmOrderActivity confirmOrderActivity = this.activity;
        int classInit = ConfirmOrderActivity.classInit;
        j.v.c.j_2.e(confirmOrderActivity, "this$0");
        BaseActivity.showLoading$default(confirmOrderActivity, null, 1, null);
        // Type 1 orders get one extra device entry of type 7. It is appended to the activity's
        // devices on each click, so each repeated tap adds another.
        if (confirmOrderActivity.orderType == 1) {
            t tVar = new t();
            tVar.l("type", "7");
            tVar.l("num", "1");
            confirmOrderActivity.devices.a.add(tVar);
        }
        ConfirmOrderViewModel viewModel = confirmOrderActivity.getViewModel();
        List packageIds = gm1.i2(confirmOrderActivity.packageId);
        g.g.e.n_2 osTypeList = confirmOrderActivity.devices;
        CardType cardType = confirmOrderActivity.card;
        // With no card selected the order carries card id 0.
        int id = cardType == null ? 0 : cardType.getId();
        double totalPrice = confirmOrderActivity.totalPrice;
        int orderType = confirmOrderActivity.orderType;
        j.v.c.j_2.e(packageIds, "appPackageId");
        j.v.c.j_2.e(osTypeList, "devices");
        gm1.c2(new OrderProcessSuspend(packageIds, osTypeList, id, totalPrice, orderType, viewModel, null), new OrderProcessErrorHandler(viewModel, null), null, 4);
    }

    public /* synthetic */ ConfirmOrderClickListener(ConfirmOrderActivity confirmOrderActivity) {
        this.activity = confirmOrderActivity;
    }
}
