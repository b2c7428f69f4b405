/*
 * When the confirm button is clicked, starts creating the order. It shows the loading state and
 * builds the device list. It then collects the package id, card id, total price and order type
 * from ConfirmOrderActivity and launches OrderProcessSuspendKt.orderProcess with them. If that
 * fails, OrderProcessErrorHandler posts the error message to the view model's messageLiveData.
 */
package app.buyservice.order;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.CardType;
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity;

import com.google.gson.JsonArray;
import com.talradex.tuntu.util.ExtKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

import java.util.List;

public final class ConfirmOrderClickListener implements View.OnClickListener {
    public final /* synthetic */ ConfirmOrderActivity activity;

    @Override
    public final void onClick(View view) {
        ConfirmOrderActivity confirmOrderActivity = this.activity;
        int classInit = ConfirmOrderActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(confirmOrderActivity, "this$0");
        confirmOrderActivity.showLoading();
        // Type 1 orders get one extra device entry of type 7, added to a copy so a repeated tap
        // sends the same list.
        JsonArray osTypeList = confirmOrderActivity.devices.deepCopy();
        if (confirmOrderActivity.orderType == 1) {
            JsonObject osType = new JsonObject();
            osType.addProperty("type", "7");
            osType.addProperty("num", "1");
            osTypeList.add(osType);
        }
        ConfirmOrderViewModel viewModel = confirmOrderActivity.getViewModel();
        // The single package id is wrapped in a one-element list.
        List packageIds = CollectionsKt.listOf(confirmOrderActivity.packageId);
        CardType cardType = confirmOrderActivity.card;
        // If no card is chosen, the card id sent is 0.
        int id = cardType == null ? 0 : cardType.getId();
        double totalPrice = confirmOrderActivity.totalPrice;
        int orderType = confirmOrderActivity.orderType;
        Intrinsics.checkNotNullParameter(packageIds, "appPackageId");
        Intrinsics.checkNotNullParameter(osTypeList, "devices");
        // Every argument is copied into a local before launch, so the coroutine works with the
        // values from the moment of the click even if the activity's fields change afterwards.
        ExtKt.launch(c -> OrderProcessSuspendKt.orderProcess(packageIds, osTypeList, id, totalPrice, orderType, viewModel, c), new OrderProcessErrorHandler(viewModel, null));
    }

    public /* synthetic */ ConfirmOrderClickListener(ConfirmOrderActivity confirmOrderActivity) {
        this.activity = confirmOrderActivity;
    }
}
