/*
 * Places each item of an incoming ad list by its place_position string. A banner item is stored as
 * the fragment's adItem and its logo is loaded into the fragment's ad image. A floating item opens
 * a new CustomDialog that shows its logo; tapping the image reaches handleAdClick through
 * AdItemClickListener, and the close view dismisses it through DismissDialogListener. Items with
 * any other position are ignored, and so is a null or empty list.
 */
package app.home.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.AdsItem;
import com.talradex.tuntu.ui.home.NavHostFragment;

import app.ui.CustomDialog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class AdsObserver implements Observer<Object> {

    public final NavHostFragment fragment;

    public AdsObserver(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavHostFragment fragment = this.fragment;
        // The cast is unchecked; each element is cast to AdsItem only in the loop, so a list
        // holding another type fails there with ClassCastException.
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
            // Every item is visited, so with several banners the last one wins both adItem and
            // the image.
            for (AdsItem item : (List<AdsItem>) list) {
                String placePosition = item.getPlace_position();
                // The null-safe equality is exact and case sensitive, so a null place_position
                // matches neither branch and the item is skipped.
                boolean isBanner = Intrinsics.areEqual(placePosition, "mobile_acce.banner1");
                FragmentManager manager = null;
                if (isBanner) {
                    fragment.adItem = item;
                    int ivAd = R.id.iv_ad;
                    ImageView adView = (AppCompatImageView) fragment._$_findCachedViewById(ivAd);
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                    Context context = MyApplication.Companion.getContext();
                    String logo = item.getLogo();
                    AppCompatImageView target = (AppCompatImageView) fragment._$_findCachedViewById(ivAd);
                    // With an empty or null logo the image is still made visible but no load
                    // starts, so it keeps whatever it showed before.
                    if (!TextUtils.isEmpty(logo)) {
                        Intrinsics.checkNotNull(context);
                        RequestBuilder request = (RequestBuilder) Glide.with(context).load(logo).apply(new RequestOptions().placeholder(null))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        // Throws NullPointerException when the ad view is not found, which ends
                        // the loop before the remaining items.
                        Intrinsics.checkNotNull(target);
                        request.into(target);
                    }
                    continue;
                }
                if (Intrinsics.areEqual(placePosition, "mobile_install.float")) {
                    // Floating ad shown in a dialog
                    View view = LayoutInflater.from(fragment.getContext()).inflate(2131492997, null);
                    ImageView image = (ImageView) view.findViewById(2131296822);
                    Context context = MyApplication.Companion.getContext();
                    String logo = item.getLogo();
                    if (!TextUtils.isEmpty(logo)) {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(logo).placeholder(0)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(image);
                    }
                    // A new dialog is built for each floating item, so two such items in one list
                    // open two dialogs.
                    CustomDialog dialog = new CustomDialog();
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, 2131886482);
                    dialog.setCustomView(view);
                    dialog.cancelable = true;
                    // The click target is the same view id that received the logo, so tapping the
                    // image hands this item to handleAdClick.
                    dialog.setViewOnclick(2131296822, new AdItemClickListener(fragment, item));
                    dialog.setViewOnclick(2131296815, new DismissDialogListener(dialog));
                    dialog.widthDp = 610;
                    dialog.heightDp = 956;
                    FragmentActivity mainActivity = fragment.mainActivity;
                    if (mainActivity != null) {
                        manager = mainActivity.getSupportFragmentManager();
                    }
                    // When mainActivity is null, manager is still null here and this check throws
                    // NullPointerException before the dialog is shown.
                    Intrinsics.checkNotNull(manager);
                    dialog.show(manager);
                }
            }
        }
    }
}
