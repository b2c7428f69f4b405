/*
 * Click listener on MyServiceActivity that opens BuyAuthTimeActivity and passes two serializable
 * extras: the OS types with a non-zero count, and the app packages.
 */
package ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talradex.tuntu.model.OsType;
import com.talradex.tuntu.ui.my.BuyAuthTimeActivity;
import com.talradex.tuntu.ui.my.MyServiceActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProlongTimeClick implements View.OnClickListener {
    public final MyServiceActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, BuyAuthTimeActivity.class);
        Bundle bundle = new Bundle();
        // Only the OS types that are in use are passed on.
        ArrayList<OsType> list = new ArrayList<>();
        for (OsType osType : activity.osTypes) {
            // A type whose getNum() is 0 is left out; for example, counts [2, 0, 1] send two
            // entries.
            if (osType.getNum() != 0) {
                list.add(osType);
            }
        }
        bundle.putSerializable("os_type", list);
        // The cast requires the appPackages object to be Serializable, otherwise it throws
        // ClassCastException.
        bundle.putSerializable("res_pack", (Serializable) activity.appPackages);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public ProlongTimeClick(MyServiceActivity myServiceActivity) {
        this.activity = myServiceActivity;
    }
}
