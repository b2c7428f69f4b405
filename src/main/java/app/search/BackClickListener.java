/*
 * Handles the back button on the search-app fragment. It hides the soft keyboard for the clicked
 * view and pops the top entry of the activity's fragment back stack.
 */
package app.search;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 返回按钮点击监听：收起键盘并弹出返回栈
 */
public final class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        SearchAppFragment fragment = owner;
        final int flag = SearchAppFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Without a mainActivity the click does nothing.
        FragmentActivity activity = fragment.mainActivity;
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            ExtKt.hideKeyboard(activity, view);
            activity.getSupportFragmentManager().popBackStack();
        }
    }


    public final SearchAppFragment owner;

    public BackClickListener(SearchAppFragment owner) {
        this.owner = owner;
    }
}
