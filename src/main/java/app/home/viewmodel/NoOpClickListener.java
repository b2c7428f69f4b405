/*
 * Click listener that ignores every click; share the single instance instead of creating new ones.
 */
package app.home.viewmodel;

import android.view.View;

/**
 * 空的点击监听
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    public final void onClick(View view) {
    }
}
