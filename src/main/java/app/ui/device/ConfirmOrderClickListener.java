/*
 * Confirm-button handler for the device purchase screen. It keeps only devices with a nonzero
 * count; if none remain, it shows a toast asking for at least one device and stops. Otherwise it
 * opens ConfirmOrderActivity with the displayed total text, an order type, the optional selected
 * card and a JSON array of the chosen devices.
 */
package app.ui.device;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.CardType;
import com.talradex.tuntu.model.DeviceX;
import com.talradex.tuntu.ui.buyservice.ConfirmOrderActivity;
import com.talradex.tuntu.ui.device.BuyDevicesActivity;
import com.talradex.tuntu.widget.MediumBoldTextView;

import com.talradex.tuntu.util.ExtKt;

import java.util.ArrayList;

// 按钮
public final class ConfirmOrderClickListener implements View.OnClickListener {
    public final BuyDevicesActivity activity;

    @Override
    public final void onClick(View it) {
        BuyDevicesActivity buyActivity = this.activity;
        int initialSelection = BuyDevicesActivity.initialSelection;
        Iterable deviceList = buyActivity.deviceList;
        ArrayList<DeviceX> selectedDevices = new ArrayList<>();
        for (Object element : deviceList) {
            // Only a count of exactly 0 drops a device from the order.
            if (((DeviceX) element).getNum() != 0) {
                selectedDevices.add((DeviceX) element);
            }
        }
        if (selectedDevices.isEmpty()) {
            ExtKt.showToast("请至少选择一种设备");
            return;
        }
        Intent intent = new Intent(buyActivity, ConfirmOrderActivity.class);
        // The total is copied from the on-screen text, so it is whatever the price code last wrote
        // there, such as "0" after ResetSumRunnable.
        intent.putExtra("totalPrice", ((MediumBoldTextView) buyActivity._$_findCachedViewById(R.id.tv_sum)).getText().toString());
        // The type is 3 with no card selected and 6 with one; "mCard" is added only when a card
        // exists.
        intent.putExtra("type", buyActivity.selectedCard == null ? 3 : 6);
        CardType cardType = buyActivity.selectedCard;
        if (cardType != null) {
            intent.putExtra("mCard", cardType);
        }
        JsonArray jsonArray = new JsonArray();
        for (DeviceX device : selectedDevices) {
            JsonObject deviceJson = new JsonObject();
            deviceJson.addProperty("type", device.getType());
            deviceJson.addProperty("num", device.getNum());
            deviceJson.addProperty("name", device.getName());
            jsonArray.add(deviceJson);
        }
        // Example: one chosen device serializes as [{"type":1,"num":2,"name":"A"}].
        intent.putExtra("device", new Gson().toJson(jsonArray));
        buyActivity.startActivity(intent);
    }

    public ConfirmOrderClickListener(BuyDevicesActivity activity) {
        this.activity = activity;
    }
}
