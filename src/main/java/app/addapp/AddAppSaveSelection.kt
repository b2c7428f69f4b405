/*
 * Stores the passed User object as the current user. Like the auth-code path, it then trims each
 * package's apps to the checked ids, posts them as PackageList2 and finishes PackageDetailActivity
 * and this activity.
 */
package app.addapp

import com.talradex.tuntu.model.AppX
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity
import com.talradex.tuntu.ui.servicedetail.PackageDetailActivity
import app.event.PackageList2
import app.util.ActivityStack
import org.greenrobot.eventbus.EventBus

class AddAppSaveSelection(
    private val user: User,
    private val activity: AddAppServiceActivity
) {
    suspend operator fun invoke() {
        // The whole User is replaced here, not a single field.
        User.setUser(user)
        // Keep only the apps that are checked in the adapter
        activity.packages?.forEach { pkg ->
            pkg.apps = pkg.apps.filter { app -> activity.mAdapter.checkedIds.contains(app.id) } as MutableList<AppX>
        }
        EventBus.getDefault().post(PackageList2(activity.packages))
        ActivityStack.getInstance().finishActivity(PackageDetailActivity::class.java)
        activity.finish()
    }
}
