/*
 * Turns a click into a call to the fragment's handleAdClick for the ad item captured at
 * construction, as a one-argument Kotlin function; AdsObserver attaches it to the floating ad's
 * image.
 */
package app.home.viewmodel;

import android.view.View;

import com.talradex.tuntu.model.AdsItem;
import com.talradex.tuntu.ui.home.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdItemClickListener extends Lambda implements Function1 {

    public final NavHostFragment fragment;
    public final AdsItem item;

    public AdItemClickListener(NavHostFragment fragment, AdsItem adsItem) {
        super(1);
        this.fragment = fragment;
        this.item = adsItem;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a View, or the cast throws ClassCastException; Unit is returned
        // because Function1 must return an object.
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public void invoke(View view) {
        this.fragment.handleAdClick(this.item);
    }
}
