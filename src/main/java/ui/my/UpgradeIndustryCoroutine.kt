/*
 * Fetches the industry list and, when data is non-null, shows it in an AreaSelectionFragment.
 * Picking an entry stores its id in companyName and writes its text, recoloured, into
 * tv_industry_text.
 */
package ui.my

import android.graphics.Color
import android.widget.TextView
import app.industry.AreaSelectionFragment
import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.my.UpgradeEnterpriseActivity

suspend fun UpgradeEnterpriseActivity.loadIndustries(){
    //从接口获取企业行业
    val response = ApiService.holder.api.getIndustries()

    val data = response.data
    // Null data shows no picker and gives no feedback.
    if (data != null) {
        val fragment = AreaSelectionFragment.newInstance(data)

            fragment.onSelectionChanged =
                { id, s ->
                    companyName = id;
                                    findViewById<TextView>(R.id.tv_industry_text).setTextColor(
                        Color.parseColor("#333333")
                    )
                    findViewById<TextView>(R.id.tv_industry_text).text = s

                }
            fragment.show(supportFragmentManager, "IndustrySelectionFragment")

    }
}
