/*
 * Reacts to a result value by parsing it as a JSON object and handing its "id" field to
 * SetAuthCodeCoroutineKt.setAuthCode in a launched coroutine. It then narrows each package in the
 * activity's packages to the apps whose ids are in the adapter's selectedIds, posts the narrowed
 * packages as PackageList2 on the default EventBus, and finishes the activity. A null value does
 * nothing at all.
 */
package app.addapp;

import androidx.lifecycle.Observer;

import app.event.PackageList2;
import app.search.SetAuthCodeCoroutineKt;

import com.talradex.tuntu.model.AppX;
import com.talradex.tuntu.model.PackageX;
import com.talradex.tuntu.ui.addapp.AddAppActivity;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.TypeIntrinsics;
import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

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
            Intrinsics.checkNotNullParameter(addAppActivity, "this$0");
            if (obj != null) {
                // optString yields an empty string when "id" is absent rather than failing. A
                // value whose toString is not a JSON object makes the constructor throw
                // JSONException, which the catch below rethrows.
                String optString = new JSONObject(obj.toString()).optString("id");
                // The coroutine is launched and not awaited, so the filtering, posting and finish
                // below run without waiting for it.
                ExtKt.launch(c -> SetAuthCodeCoroutineKt.setAuthCode(optString, c));
                // When packages is null the filtering is skipped, but the event is still posted
                // with that null list.
                Iterable packageList = addAppActivity.packages;
                if (packageList != null) {
                    Iterator it = packageList.iterator();
                    while (it.hasNext()) {
                        PackageX packageX = (PackageX) it.next();
                        Iterable<AppX> apps = packageX.getApps();
                        // A fresh list per package keeps the apps' original order. For example,
                        // apps with ids 3, 5 and 8 and selectedIds {5, 8} leave [5, 8]. setApps
                        // replaces the list on the same PackageX objects, so the activity's
                        // packages are changed in place.
                        ArrayList arrayList = new ArrayList();
                        for (AppX appX : apps) {
                            if (addAppActivity.getAdapter().selectedIds.contains(appX.getId())) {
                                arrayList.add(appX);
                            }
                        }
                        packageX.setApps(TypeIntrinsics.asMutableList(arrayList));
                    }
                }
                // Posting after the loop means subscribers see only the selected apps.
                EventBus.getDefault().post(new PackageList2(addAppActivity.packages));
                addAppActivity.finish();
            }
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves unchanged; declaring sneakyThrow to return a
            // RuntimeException lets this be written as a throw statement.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any exception (such as a JSONException) unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
