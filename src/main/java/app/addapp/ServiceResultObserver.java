/*
 * On the service screen, parses a non-null result as a JSON object and launches AddAppSaveAuthCode
 * with its "id" field and the activity. A null value is ignored. Unlike AddAppResultObserver,
 * nothing is filtered, posted or finished here.
 */
package app.addapp;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ServiceResultObserver implements Observer {
    public final AddAppServiceActivity activity;

    public ServiceResultObserver(AddAppServiceActivity addAppServiceActivity) {
        this.activity = addAppServiceActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            AddAppServiceActivity addAppServiceActivity = this.activity;
            int i = AddAppServiceActivity.INITIAL_STATE;
            Intrinsics.checkNotNullParameter(addAppServiceActivity, "this$0");
            if (obj != null) {
                // A missing "id" gives an empty string. A value that is not a JSON object throws
                // JSONException, which the catch rethrows.
                String id = new JSONObject(obj.toString()).optString("id");
                ExtKt.launch(c -> new AddAppSaveAuthCode(id, addAppServiceActivity).invoke(c));
            }
        } catch (Throwable th) {
            // The throwable leaves unchanged, whether checked or not.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any exception (such as a JSONException) unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
