/*
 * Routes a purchase tap by login and ownership state. An empty login token opens the login screen,
 * and a package marked as bought opens the add-app screen. Any other case opens the buy screen
 * with the package as the "packageX" extra.
 */
package app.servicedetail;

import android.content.Intent;
import android.view.View;

import com.talradex.tuntu.model.PackageX;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;
import com.talradex.tuntu.ui.buyservice.BuyServiceActivity;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.servicedetail.PackageDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {
    public final PackageDetailActivity activity;
    public final PackageX packageX;

    public PurchaseClickListener(PackageDetailActivity activity, PackageX packageX) {
        this.activity = activity;
        this.packageX = packageX;
    }

    @Override
    public final void onClick(View it) {
        if (User.Companion.getLoginToken().length() == 0) {
            activity.startActivity(LoginActivity.class);
        } else if (Intrinsics.areEqual(packageX == null ? null : packageX.is_bought(), "1")) {
            activity.startActivity(AddAppServiceActivity.class);
        } else {
            activity.startActivity(new Intent(activity, BuyServiceActivity.class).putExtra("packageX", packageX));
        }
    }
}
