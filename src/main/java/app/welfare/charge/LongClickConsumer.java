package app.welfare.charge;

import android.view.View;

// Consumes long clicks so they have no effect.
public final class LongClickConsumer implements View.OnLongClickListener {
    public static final LongClickConsumer INSTANCE = new LongClickConsumer();

    @Override
    public final boolean onLongClick(View view) {
        int mode = MoonCakeFragment.MODE_DEFAULT;
        // Returning true marks the long click as handled, so nothing else runs.
        return true;
    }
}
