/*
 * A single shared long-click listener; returning true tells Android the press was handled, so no
 * default long-press behavior follows.
 */
package app.main.upgrade;

import android.view.View;

import com.talradex.tuntu.ui.main.MainActivity;

/**
 * 主视图长按[MainLongClickListener]
 *
 */
public final class MainLongClickListener implements View.OnLongClickListener {
    public static final MainLongClickListener INSTANCE = new MainLongClickListener();
    @Override
    public final boolean onLongClick(View view) {
        int MAIN_TAG = MainActivity.DEFAULT_INDEX;
        return true;
    }
}
