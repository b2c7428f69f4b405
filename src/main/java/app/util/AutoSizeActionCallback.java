/*
 * Installs a fixed AutoSize density on an EditText's resources while its action mode is open, and
 * puts the global density back when the action mode is destroyed. Create and destroy form the
 * pair. Prepare and item clicks leave the menu and the clicks to the system.
 */
package app.util;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import me.jessyan.autosize.AutoSizeCompat;

public final class AutoSizeActionCallback implements ActionMode.Callback {
    public final EditText editText;

    public AutoSizeActionCallback(EditText editText) {
        this.editText = editText;
    }

    /**
     * Converts with 720 as the size value and false as the flag. The change stays until
     * onDestroyActionMode restores the global setting. Returning true lets the action mode start.
     */
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        AutoSizeCompat.autoConvertDensity(this.editText.getResources(), 720.0F, false);
        return true;
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning false leaves every menu item click unhandled here.
        return false;
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    public void onDestroyActionMode(ActionMode mode) {
        AutoSizeCompat.autoConvertDensityOfGlobal(this.editText.getResources());
    }
}
