/*
 * Switches the remind icon between two image resources, depending on whether the observed count is
 * above zero.
 */
package app.home.viewmodel;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.talradex.tuntu.R;
import com.talradex.tuntu.ui.home.NavHostFragment;

public final class RemindIconObserver implements Observer<Object> {

    public final NavHostFragment fragment;

    public RemindIconObserver(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavHostFragment fragment = this.fragment;
        // The value is unboxed, so a null count throws NullPointerException; zero and negative
        // counts both take the else branch.
        Integer count = (Integer) obj;
        // Shows a different reminder icon while there are unread items
        if (count.intValue() > 0) {
            // When the view lookup returns null, the icon is left unchanged.
            AppCompatImageView view = (AppCompatImageView) fragment._$_findCachedViewById(R.id.iv_remind);
            if (view != null) {
                view.setImageResource(2131624093);
            }
        } else {
            AppCompatImageView view = (AppCompatImageView) fragment._$_findCachedViewById(R.id.iv_remind);
            if (view != null) {
                view.setImageResource(2131624092);
            }
        }
    }
}
