/*
 * Click listener that keeps an adapter and an item position, but its onClick uses neither field
 * nor the clicked view.
 */
package ui.my;

import android.view.View;

public final class AdapterItemClick implements View.OnClickListener {
    public final AppPackageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Item clicks are not handled.
    }

    /**
     * Both fields are final and are set only here.
     */
    public AdapterItemClick(AppPackageAdapter appPackageAdapter, int n) {
        this.adapter = appPackageAdapter;
        this.position = n;
    }
}
