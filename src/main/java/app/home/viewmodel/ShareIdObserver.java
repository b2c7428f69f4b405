package app.home.viewmodel;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.home.NavHostFragment;

import g.g.b.a.e.a.gm1;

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
                String id = new JSONObject(obj.toString()).optString("id");
                gm1.c2(new ShareIdContinuation(id, fragment, null), null, null, 6);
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
