/*
 * Handles a tap on the home ad. A user with an empty login token is sent to the login screen.
 * Otherwise the stored ad's type picks the action: type 1 opens its URL in the in-app web screen,
 * type 2 hands the URL to an external viewer through an ACTION_VIEW intent, and type 3 switches
 * the main activity to a tab chosen by the ad's place code. A null ad, a null type or any other
 * type does nothing.
 */
package app.home.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.AdsItem;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.main.MainActivity;
import com.talradex.tuntu.ui.web.CommonH5Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 首页广告的点击监听
 */
public final class AdClickListener implements View.OnClickListener {
    public final IndexFragment owner;

    public final void onClick(View it) {
        IndexFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Tab index used only for type 3; it stays 0 when the place is null or unmatched.
        int index = 0;
        if (User.Companion.getLoginToken().length() == 0) {
            BaseActivity activity = owner.activity;
            if (activity != null) {
                activity.startActivity(LoginActivity.class);
            }
        } else {
            AdsItem adItem = owner.adItem;
            Integer type = adItem == null ? null : adItem.getType();

            if (type != null && type == 1) {
                Intent intent = new Intent(owner.getContext(), CommonH5Activity.class);
                intent.putExtra("url", owner.adItem != null ? owner.adItem.getUrl() : null);
                owner.startActivity(intent);
            } else if (type != null && type == 2) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(owner.adItem != null ? owner.adItem.getUrl() : null));
                owner.startActivity(intent);
            } else if (type != null && type == 3) {
                MainActivity activity = owner.activity;
                if (activity != null) {
                    String place = owner.adItem != null ? owner.adItem.getPlace() : null;

                    if (place != null) {
                        // Place codes map to tabs: F01 to 2, S01 to 1, V01 to 3 and W01 to 4. For
                        // example, place "V01" ends in selectTab(3), and any other code selects
                        // tab 0.
                        switch (place) {
                            case "F01":
                                index = 2;
                                break;
                            case "S01":
                                index = 1;
                                break;
                            case "V01":
                                index = 3;
                                break;
                            case "W01":
                                index = 4;
                                break;
                            default:
                                break;
                        }
                    }

                    activity.selectTab(index);
                }
            }
        }

    }

    public AdClickListener(IndexFragment owner) {
        this.owner = owner;
    }
}
