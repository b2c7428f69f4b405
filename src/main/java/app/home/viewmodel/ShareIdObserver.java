package app.home.viewmodel;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.home.NavHostFragment;

import com.talradex.tuntu.util.ExtKt;

import org.json.JSONObject;

public final class ShareIdObserver implements Observer<Object> {

    public final NavHostFragment fragment;

    public ShareIdObserver(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            NavHostFragment fragment = this.fragment;
            // Null emissions are ignored. A missing "id" key gives an empty string through
            // optString.
            if (obj != null) {
                JSONObject json = new JSONObject(obj.toString());
                Object value = json.opt("id");
                // A numeric id reads back from the map's text as a double ("12.0"); it is written
                // as the whole number ("12").
                String id = value instanceof Number ? JSONObject.numberToString((Number) value) : json.optString("id");
                ExtKt.launch(c -> new SetAuthCodeAction(id, fragment).invoke(c));
            }
        } catch (Throwable thrown) {
            // Malformed JSON makes the JSONException escape onChanged unchecked instead of being
            // swallowed.
            throw rethrow(thrown);
        }
    }

    // Rethrows the caught exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
