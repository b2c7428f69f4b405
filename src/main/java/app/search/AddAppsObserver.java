/*
 * Handles a JSON result on the search-service screen. It reads the result's id and starts a
 * coroutine that passes it to setAuthCode. It then trims each package in the activity's
 * packageList to the apps whose ids are in selectedSet, posts the list on the EventBus, and closes
 * the package-detail, add-app and current screens. The trimming changes the PackageX objects in
 * place, so the event and every other holder of packageList see the reduced app lists. A null
 * value does nothing.
 */
package app.search;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.AppX;
import com.talradex.tuntu.model.PackageX;
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity;
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity;
import com.talradex.tuntu.ui.servicedetail.PackageDetailActivity;

import app.event.PackageList2;
import app.util.ActivityStack;

import com.talradex.tuntu.util.ExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

/**
 * @Description: SearchServiceActivity
 */
public final class AddAppsObserver implements Observer {
    public final SearchServiceActivity activity;

    /**
     * 处理返回的 JSON 结果（含 id），只保留已选中的应用后通知并关闭相关页面
     */
    @Override
    public void onChanged(Object value) {
        try {
            SearchServiceActivity activity = this.activity;
            int flag = SearchServiceActivity.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (value != null) {
                // optString does not throw when the id key is missing. Malformed JSON throws
                // JSONException, which the catch below passes on unchanged.
                String id = new JSONObject(value.toString()).optString("id");
                ExtKt.launch(c -> SetAuthCodeCoroutineKt.setAuthCode(id, c));
                // A null packageList skips the filtering, but the event below is still posted and
                // carries null.
                Iterable packages = activity.packageList;
                if (packages != null) {
                    for (PackageX packageX : (Iterable<PackageX>) packages) {
                        Iterable apps = packageX.getApps();
                        ArrayList filtered = new ArrayList<>();
                        for (Object app : apps) {
                            AppX appX = (AppX) app;
                            // Read for each app. If selectedSet was never assigned, the helper
                            // throws and the throw null after it is never reached.
                            Set<Integer> selectedSet = activity.selectedSet;
                            if (selectedSet == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("selectedSet");
                                throw null;
                            }
                            // For example, with selectedSet {3, 7}, a package holding apps with
                            // ids 3, 5 and 7 keeps apps 3 and 7.
                            if (selectedSet.contains(appX.getId())) {
                                filtered.add(app);
                            }
                        }
                        // Replaces the package's app list. A package with no selected apps ends up
                        // with an empty list.
                        packageX.setApps(TypeIntrinsics.asMutableList(filtered));
                    }
                }

                EventBus.getDefault().post(new PackageList2(activity.packageList));
                ActivityStack companion = ActivityStack.getInstance();
                // Closes the earlier screens first; finish then closes this one.
                ActivityStack.getInstance().finishActivity(PackageDetailActivity.class);
                ActivityStack.getInstance().finishActivity(AddAppServiceActivity.class);
                activity.finish();
            }
        } catch (Throwable thrown) {
            // Passes any Throwable on as it is, checked ones included, without wrapping it.
            throw rethrow(thrown);
        }
    }

    public AddAppsObserver(SearchServiceActivity activity) {
        this.activity = activity;
    }

    // 原样抛出受检异常（如 JSONException）
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(...); the method
        // never returns.
        throw (T) thrown;
    }
}
