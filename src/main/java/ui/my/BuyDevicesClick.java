/*
 * Click listener that opens BuyDevicesActivity from the MyServiceActivity it was built with,
 * through a plain explicit Intent that carries no extras.
 */
package ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.ui.device.BuyDevicesActivity;
import com.talradex.tuntu.ui.my.MyServiceActivity;

public final class BuyDevicesClick implements View.OnClickListener {
    public final MyServiceActivity activity;

    @Override
    public final void onClick(View view) {
        // The same activity is both the Intent's context and the caller of startActivity.
        Activity current = this.activity;
        current.startActivity(new Intent(current, BuyDevicesActivity.class));
    }

    public BuyDevicesClick(MyServiceActivity myServiceActivity) {
        this.activity = myServiceActivity;
    }
}
