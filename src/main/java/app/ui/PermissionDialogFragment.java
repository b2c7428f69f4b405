/*
 * Rationale dialog shown before storage read and write permissions are requested, built on
 * PermissionX's RationaleDialogFragment. The library takes the buttons from getPositiveButton and
 * getNegativeButton and the permission list from getPermissionsToRequest. Views are looked up once
 * per id and kept in viewCache until the view is destroyed. On every start, the close icon is
 * shown or hidden according to hideCloseButton. AutoSize density scaling is applied in onCreate
 * and again in onStart.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.talradex.tuntu.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;
import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogFragment extends RationaleDialogFragment {
    public Map<Integer, View> viewCache;
    public boolean hideCloseButton;

    public List<String> permissions = CollectionsKt.mutableListOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    /**
     * When bit 0 of mask is set, hideClose is forced to false whatever value was passed, so (true,
     * 1) still shows the close icon.
     */
    public PermissionDialogFragment(boolean hideClose, int mask) {
        // Bit 0 of mask means hideClose takes its default value
        if ((mask & 1) != 0) {
            hideClose = false;
        }
        viewCache = new LinkedHashMap();
        this.hideCloseButton = hideClose;
    }

    @Override
    public View getNegativeButton() {
        // Returns null when there is no view or the layout lacks the id, because the lookup helper
        // returns null in both cases.
        return (ImageView) _$_findCachedViewById(R.id.iv_close);
    }

    @Override
    public List<String> getPermissionsToRequest() {
        return permissions;
    }

    @Override
    public View getPositiveButton() {
        Button button = (Button) _$_findCachedViewById(R.id.bt_open);
        // Throws NullPointerException if the open button is not found, whereas the close-button
        // getter returns null.
        Intrinsics.checkNotNullExpressionValue(button, "bt_open");
        return button;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // 1280 is the design size in dp; the false flag makes AutoSize scale by screen height
        // rather than width.
        AutoSizeCompat.autoConvertDensity(getResources(), 1280.0f, false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_open_permissions, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that views from the destroyed layout are not returned for a view created
        // later.
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.hideCloseButton) {
            ((ImageView) _$_findCachedViewById(R.id.iv_close)).setVisibility(View.GONE);
        } else {
            ((ImageView) _$_findCachedViewById(R.id.iv_close)).setVisibility(View.VISIBLE);
        }
        AutoSizeCompat.autoConvertDensity(getResources(), 1280.0f, false);
    }

    /**
     * Returns the cached view for id, or else finds it under getView() and caches it. A miss is
     * not cached, so a null result is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            View findViewById = root == null ? null : root.findViewById(id);
            if (findViewById != null) {
                map.put(Integer.valueOf(id), findViewById);
                return findViewById;
            }
        }
        return view;
    }

}
