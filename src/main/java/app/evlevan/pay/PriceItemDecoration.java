/*
 * Adds 11dp of vertical spacing above and below every item of the RecyclerView it decorates, with
 * no horizontal spacing.
 */
package app.evlevan.pay;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.ui.evlevan.EvleVanActivity;

public final class PriceItemDecoration extends RecyclerView.ItemDecoration {
  public final EvleVanActivity activity;

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // 11dp above and below each item, converted to pixels
    AppCompatActivity context = this.activity;
    // Adding 0.5 before truncation rounds to the nearest pixel. At density 2.0 this gives 22.5,
    // truncated to 22; at 3.0 it gives 33.5, truncated to 33.
    int top = (int)(11.0F * context.getResources().getDisplayMetrics().density + 0.5F);
    context = this.activity;
    outRect.set(0, top, 0, (int)(11.0F * context.getResources().getDisplayMetrics().density + 0.5F));
  }

  public PriceItemDecoration(EvleVanActivity activity) {
    this.activity = activity;
  }
}
