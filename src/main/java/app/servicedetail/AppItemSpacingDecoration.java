/*
 * Gives every item in a RecyclerView a 12dp left inset and no spacing on the other sides.
 */
package app.servicedetail;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.MyApplication;

public final class AppItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Context mContext = MyApplication.Companion.getContext();
        // 12dp left offset, converted to pixels
        outRect.set((int) ((mContext.getResources().getDisplayMetrics().density * 12.0f) + 0.5f), 0, 0, 0);
    }
}
