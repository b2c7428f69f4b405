/*
 * Account page: onCreate wires each row and button to its own click handler, and the renew button
 * gets a listener that is a shared singleton instance. It then shows the membership expiry of the
 * current user, taken from User.Companion.getUser(). The expiry text is set only once, during
 * creation.
 */
package com.talradex.tuntu.ui.my;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.model.UserInfoResource;

import ui.my.DeviceListClick;
import ui.my.MyActivityEditInfoClick;
import ui.my.MyActivityInvitationClick;
import ui.my.MyActivityOrderRecordClick;
import ui.my.MyActivityPingClick;
import ui.my.NoOpClickListener;
import ui.my.ResetPasswordClick;
import ui.my.ShowDialogClick;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MyActivity extends BaseActivity {
    public static int defaultValue;
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public void onCreate(Bundle bundle) {
        // Expiry of the user's resource record, or null when the user has none.
        String expired_at;
        super.onCreate(bundle);
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_edit_info)).setOnClickListener(new MyActivityEditInfoClick(this));
        ((AppCompatButton) _$_findCachedViewById(R.id.btn_renew)).setOnClickListener(NoOpClickListener.INSTANCE);
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_change_pw)).setOnClickListener(new ResetPasswordClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_device)).setOnClickListener(new DeviceListClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_invitation)).setOnClickListener(new MyActivityInvitationClick(this));
        ((ImageView) _$_findCachedViewById(R.id.iv_upload_file)).setOnClickListener(new MyActivityPingClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_member_order)).setOnClickListener(new MyActivityOrderRecordClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_logout)).setOnClickListener(new ShowDialogClick(this));
        // The returned user is dereferenced directly below, so this path requires a current user
        // to exist.
        User user = User.Companion.getUser();
        Resources resources = getResources();
        UserInfoResource user_resource = user.getUser_resource();
        if (user_resource == null) {
            expired_at = null;
        } else {
            expired_at = user_resource.getExpired_at();
        }
        // The expiry is formatted into the string template; when there is no resource record, null
        // is passed as the format argument.
        String string = resources.getString(R.string.user_resource_expired_at, expired_at);
        // Throws if getString returned null.
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ser_resource?.expired_at)");
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_vip_time)).setText(string);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my;
    }

    /**
     * Lookup through cachedViews: the first call for an id runs findViewById and stores the
     * result, and later calls return the stored view. An id that is not in the layout yields null
     * and is never stored.
     */
    public View _$_findCachedViewById(int i2) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }
}
