package app.addapp;

import androidx.lifecycle.Observer;

import app.event.PackagesChangedEvent;

import com.talradex.tuntu.model.AppX;
import com.talradex.tuntu.model.PackageX;
import com.talradex.tuntu.ui.addapp.AddAppActivity;

import g.g.b.a.e.a.gm1;

import j.v.c.j_2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Handles the result on the add-app screen: it stores the returned auth code id, filters packages
 * down to the selected apps and closes.
 */
public final class AddAppResultObserver implements Observer {
    public final AddAppActivity activity;

    public AddAppResultObserver(AddAppActivity addAppActivity) {
        this.activity = addAppActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            AddAppActivity addAppActivity = this.activity;
            int i = AddAppActivity.INITIAL_SELECTION;
            j_2.e(addAppActivity, "this$0");
            // A null result is ignored and the screen stays open.
            if (obj != null) {
                // optString returns an empty string when "id" is absent. Malformed text throws a
                // JSONException.
                String optString = new JSONObject(obj.toString()).optString("id");
                gm1.c2(new SetAuthCodeSuspendLambda(optString, null), null, null, 6);
                // The package lists are filtered in place before the event is posted, so receivers
                // get only the selected apps.
                Iterable packageList = addAppActivity.packages;
                if (packageList != null) {
                    Iterator it = packageList.iterator();
                    while (it.hasNext()) {
                        PackageX packageX = (PackageX) it.next();
                        Iterable<AppX> apps = packageX.getApps();
                        ArrayList arrayList = new ArrayList();
                        for (AppX appX : apps) {
                            if (addAppActivity.getAdapter().selectedIds.contains(appX.getId())) {
                                arrayList.add(appX);
                            }
                        }
                        packageX.setApps(j.v.c.c0.a(arrayList));
                    }
                }
                o.a.a.c.b().f(new PackagesChangedEvent(addAppActivity.packages));
                addAppActivity.finish();
            }
        } catch (Throwable th) {
            // Every throwable, not only JSON errors, is rethrown unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any exception (such as a JSONException) unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
