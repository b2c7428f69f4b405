package app.speeder;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.speeder.SpeederFragment;

import com.talradex.tuntu.util.ExtKt;

import org.json.JSONObject;

/**
 * Reads the "id" field from each JSON value and starts SetAuthCodeContinuation with it.
 */
public final class SpeederIdObserver implements Observer {
    public final SpeederFragment fragment;

    public SpeederIdObserver(SpeederFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        try {
            // Null values are ignored. A missing id gives an empty string from optString.
            if (t != null) {
                JSONObject json = new JSONObject(t.toString());
                Object value = json.opt("id");
                // A numeric id reads back from the map's text as a double ("12.0"); it is written
                // as the whole number ("12").
                String id = value instanceof Number ? JSONObject.numberToString((Number) value) : json.optString("id");
                ExtKt.launch(c -> new SetAuthCodeContinuation(id, fragment).invoke(c));
            }
        } catch (Throwable thrown) {
            // A checked JSONException is passed on unchanged, without wrapping.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
