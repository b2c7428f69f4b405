/*
 * Click listener that opens DeviceListActivity from the MyActivity it was built with.
 */
package ui.my;

import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.ui.device.DeviceListActivity;
import com.talradex.tuntu.ui.my.MyActivity;

public final class DeviceListClick implements View.OnClickListener {
    public final MyActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        // Goes through BaseActivity's startActivity overload that takes a class, so no Intent is
        // built in this handler.
        baseActivity.startActivity(DeviceListActivity.class);
    }

    public DeviceListClick(MyActivity myActivity) {
        this.activity = myActivity;
    }
}
