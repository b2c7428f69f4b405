/*
 * Intercepts the back key on a view of the search-app fragment and pops the activity's fragment
 * back stack itself.
 */
package app.search;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 拦截返回键并弹出返回栈
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final SearchAppFragment owner;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean flag = false;
        SearchAppFragment fragment = owner;
        final int defaultFlag = SearchAppFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Key code 4 is KeyEvent.KEYCODE_BACK. Both its down and up events return true, so neither
        // reaches other handlers. Only the up event pops, so one press pops one entry. Other keys
        // return false.
        if (keyCode == 4) {
            FragmentActivity activity = fragment.mainActivity;
            if (activity != null && event.getAction() == KeyEvent.ACTION_UP) {
                FragmentManager manager = activity.getSupportFragmentManager();
                if (manager != null) {
                    manager.popBackStack();
                }
            }
            flag = true;
        }
        return flag;
    }

    public BackKeyListener(SearchAppFragment owner) {
        this.owner = owner;
    }
}
