/*
 * Gives every item in MyServiceActivity's RecyclerView the same outer spacing. Each of the four
 * sides is a dp value turned into pixels with the activity's display density, and the four results
 * are written into the offset rect.
 */
package ui.my;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.ui.my.MyServiceActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyServiceItemDecoration extends RecyclerView.ItemDecoration {
    public final MyServiceActivity activity;

    public MyServiceItemDecoration(MyServiceActivity myServiceActivity) {
        this.activity = myServiceActivity;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The base implementation zeroes the rect; the set call below then overwrites all four
        // sides.
        super.getItemOffsets(rect, view, recyclerView, state);
        // each side is 0dp converted to pixels
        AppCompatActivity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "mContext");
        // Pixels are dp times density plus 0.5, truncated to int, which rounds to nearest. With
        // 0dp every density gives 0, e.g. 0 × 2.75 + 0.5 = 0.5, truncated to 0, so every offset
        // ends up 0.
        int i = (int) (context.getResources().getDisplayMetrics().density * 0.0f + 0.5f);
        AppCompatActivity context2 = this.activity;
        Intrinsics.checkNotNullParameter(context2, "mContext");
        int dimension = (int) (context2.getResources().getDisplayMetrics().density * 0.0f + 0.5f);
        AppCompatActivity context3 = this.activity;
        Intrinsics.checkNotNullParameter(context3, "mContext");
        int dimension2 = (int) (context3.getResources().getDisplayMetrics().density * 0.0f + 0.5f);
        AppCompatActivity context4 = this.activity;
        Intrinsics.checkNotNullParameter(context4, "mContext");
        int dimension3 = (int) (context4.getResources().getDisplayMetrics().density * 0.0f + 0.5f);
        // Arguments are left, top, right, bottom in that order.
        rect.set(i, dimension, dimension2, dimension3);
    }
}
