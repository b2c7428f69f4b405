/*
 * Builds a partial profile update from the activity's current selections, sending only the fields
 * that are set, and closes the activity when the server returns code 0.
 */
package ui.my

import com.talradex.tuntu.ui.my.EditInfoActivity
import app.net.api.ApiService

//EditInfoActivity 在 onCreate 中提交个人资料的挂起块，成功后关闭页面
class EditInfoSaveContinuation(private val activity: EditInfoActivity) {

    suspend operator fun invoke() {
        val map = mutableMapOf<String, Any>()
        if (activity.sexId.toInt() > 0) {
            map["sex"] = activity.sexId
        }
        if (activity.birthday.isNotEmpty()) {
            map["birthday"] = activity.birthday
        }
        if (activity.professionId.toInt() > 0) {
            map["city_id"] = activity.professionId
            // Finds the parent in industries that has a child whose id equals professionId and
            // stores that parent's id in interestId. The break leaves only the inner loop, so a
            // later matching parent would overwrite it. If nothing matches, interestId keeps its
            // earlier value.
            for (p in activity.industries) {
                for (c in p.children) {
                    if (activity.professionId.toInt() == c.id) {
                        activity.interestId = p.id.toString()
                        break
                    }
                }
            }
            map["province_id"] = activity.interestId
        }
        if (activity.birthdayId.toInt() > 0) {
            map["job_ids"] = listOf(activity.birthdayId.toInt())
        }
        // If "-1" appears anywhere, as in "3,-1", interest_ids is left out. Otherwise "3,7" is
        // sent as the string list ["3","7"].
        if (!activity.areaId.contains("-1")) {
            map["interest_ids"] = activity.areaId.split(",")
        }
        val model = ApiService.holder.api.setUserDetail(map)
        // On any other code the page stays open.
        if (model.code == 0) {
            activity.finish()
        }
    }
}
