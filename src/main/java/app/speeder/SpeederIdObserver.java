package app.speeder;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.speeder.SpeederFragment;

import com.talradex.tuntu.util.ExtKt;

import org.json.JSONObject;

/**
 * Reads the "id" field from each JSON value and starts SpeederIdBlock with it.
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
                String id = new JSONObject(t.toString()).optString("id");
                ExtKt.launch(new SpeederIdBlock(id, fragment, null));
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
