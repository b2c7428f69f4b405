package app.search;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import g.g.b.a.e.a.gm1;

/**
 * @Description: 返回按钮点击监听：收起键盘并弹出返回栈
 */
public final class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Both steps need mainActivity; when it is null the click is ignored and the back stack is
        // left as it is.
        SearchAppFragment fragment = owner;
        final int flag = SearchAppFragment.DEFAULT_FLAG;
        j.v.c.j_2.e(fragment, "this$0");
        FragmentActivity activity = fragment.mainActivity;
        if (activity != null) {
            j.v.c.j_2.d(view, "it");
            gm1.M1(activity, view);
            activity.getSupportFragmentManager().popBackStack();
        }
    }


    public final SearchAppFragment owner;

    public BackClickListener(SearchAppFragment owner) {
        this.owner = owner;
    }
}
