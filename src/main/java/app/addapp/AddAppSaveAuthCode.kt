/*
 * Saves the given auth code id on the current User and trims each package's apps to those checked
 * in the adapter. It then posts the packages as a PackageList2 event and finishes
 * PackageDetailActivity and this activity.
 */
package app.addapp

import com.talradex.tuntu.model.AppX
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity
import com.talradex.tuntu.ui.servicedetail.PackageDetailActivity
import app.event.PackageList2
import app.util.ActivityStack
import org.greenrobot.eventbus.EventBus

class AddAppSaveAuthCode(
    private val authCodeId: String,
    private val activity: AddAppServiceActivity
) {
    suspend operator fun invoke() {
        User.setUser(User.getUser().apply { this.authCodeId = this@AddAppSaveAuthCode.authCodeId })
        // Keep only the apps that are checked in the adapter
        activity.packages?.forEach { pkg ->
            pkg.apps = pkg.apps.filter { app -> activity.mAdapter.checkedIds.contains(app.id) } as MutableList<AppX>
        }
        // The packages are filtered in place first, so subscribers get the trimmed lists.
        EventBus.getDefault().post(PackageList2(activity.packages))
        ActivityStack.getInstance().finishActivity(PackageDetailActivity::class.java)
        activity.finish()
    }
}
