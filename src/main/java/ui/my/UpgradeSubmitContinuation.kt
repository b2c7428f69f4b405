/*
 * Submits the company name, company email and the activity's two selected ids to upgradeUser. On
 * code 0 it posts an "updateuserinfoevent" payload on the default EventBus and then opens
 * CommitSuccessActivity.
 */
package ui.my

import app.event.TypedPayload
import app.net.api.ApiService
import com.talradex.tuntu.ui.my.CommitSuccessActivity
import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

//UpgradeEnterpriseActivity 提交企业升级申请，成功后通知刷新用户信息并跳转到提交成功页
class UpgradeSubmitContinuation(
    private val company: String,
    private val companyEmail: String,
    private val activity: UpgradeEnterpriseActivity
) {

    suspend operator fun invoke() {
        // The activity fields are read once, when the map is built.
        val map = mapOf(
            "company" to company,
            "company_email" to companyEmail,
            "industry_id" to activity.companyName,
            "enterprise_size_id" to activity.selectedIndustryId
        )
        val model = ApiService.holder.api.upgradeUser(map)
        // Any other code sends no event and does not navigate.
        if (model.code == 0) {
            TypedPayload("updateuserinfoevent").let { EventBus.getDefault().post(it) }
            // Navigation is moved to the main thread, because the suspend call may resume
            // elsewhere. GlobalScope is not tied to the activity's lifecycle.
            GlobalScope.launch(Dispatchers.Main) {
                activity.startActivity(CommitSuccessActivity::class.java)
            }
        }
    }
}
