/*
 * Gives every RecyclerView item the same horizontal inset of 12 dp on the left and right and none
 * on the top or bottom. The pixel values are recomputed from the hosting activity's display
 * density on each call.
 */
package app.orders.viewmodel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.ui.my.orders.OrderDetailActivity;

public final class OrderItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final OrderDetailActivity activity;

    public OrderItemSpacingDecoration(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // dp values converted to pixels, rounded
        int left = (int) ((this.activity.getResources().getDisplayMetrics().density * 12.0f) + 0.5f);
        // For zero dp the rounding term alone gives 0.5, which truncates to 0 px.
        int top = (int) ((this.activity.getResources().getDisplayMetrics().density * 0.0f) + 0.5f);
        int right = (int) ((this.activity.getResources().getDisplayMetrics().density * 12.0f) + 0.5f);
        // With density 3.0 the side insets are 12*3+0.5 = 36.5, truncated to 36 px. With density
        // 2.625 they are 31.5+0.5 = 32 px.
        rect.set(left, top, right, (int) ((this.activity.getResources().getDisplayMetrics().density * 0.0f) + 0.5f));
    }
}
