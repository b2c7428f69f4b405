/*
 * Prepares the add-app screen. It picks the packages to show, wraps them in an AddAppAdapter and
 * restores the previously checked app ids from DataStore. Then, on the main thread, it fills the
 * counters, styles the submit button and wires up the list, search and submit listeners. The
 * DataStore read runs on the caller's dispatcher before the switch to Main. mAdapter is assigned
 * first, so the restored ids and every UI step use that same adapter.
 */
package app.addapp

import app.channel.ChannelConfig.dataStore
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ExpandableListView
import android.widget.TextView
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.model.PackageList
import com.talradex.tuntu.model.PackageX
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity
import com.talradex.tuntu.widget.MediumBoldTextView
import app.channel.ChannelConfig
import app.util.BooleanPrefFlow
import app.util.DoublePrefFlow
import app.util.FloatPrefFlow
import app.util.IntPrefFlow
import app.util.LongPrefFlow
import app.util.StringPrefFlow
import app.util.StringSetFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class AddAppLoadCoroutine(
    private val activity: AddAppServiceActivity,
    private val packageList: PackageList
) {
    suspend operator fun invoke() {
        // The activity's packages are replaced by the bought ones (is_bought equal to "1") only
        // when isDelResource is 0; otherwise the packages the activity already holds are used.
        if (User.getUser().isDelResource == 0) {
            activity.packages = packageList.items.filter { pkg -> pkg.is_bought == "1" } as? MutableList<PackageX>
        }
        // A null packages value falls back to an empty list, and that includes a null from the
        // failed safe cast above.
        val packages = activity.packages ?: ArrayList()
        activity.mAdapter = AddAppAdapter(packages)
        // Restore the saved selection; the stored value is read as a set of app ids
        val key = "data_store_record_select_speed_app"
        // The type is fixed to Set::class, so the when always takes the StringSetFlow branch and
        // reads its first emitted value once.
        val type = Set::class
        val saved = when (type) {
            Int::class -> IntPrefFlow(MyApplication.context.dataStore.data, key).first()
            String::class -> StringPrefFlow(MyApplication.context.dataStore.data, key).first()
            Boolean::class -> BooleanPrefFlow(MyApplication.context.dataStore.data, key).first()
            Float::class -> FloatPrefFlow(MyApplication.context.dataStore.data, key).first()
            Long::class -> LongPrefFlow(MyApplication.context.dataStore.data, key).first()
            Double::class -> DoublePrefFlow(MyApplication.context.dataStore.data, key).first()
            Set::class -> StringSetFlow(MyApplication.context.dataStore.data, key).first()
            else -> throw IllegalArgumentException("Type not supported: ${Set::class.java}")
        } as Set<String>
        // Each saved string is parsed with toInt, so an entry that is not a decimal integer throws
        // NumberFormatException and stops the load.
        saved.forEach { app -> activity.mAdapter.checkedIds.add(app.toInt()) }
        withContext(Dispatchers.Main) {
            activity.run {
                findViewById<MediumBoldTextView>(R.id.tv_can_num).text = mAdapter.checkedIds.size.toString()
                findViewById<TextView>(R.id.divide).text = "/"
                findViewById<MediumBoldTextView>(R.id.tv_max_num)?.text = selectedPosition.toString()
                // The radius turns 8dp into pixels with rounding: at density 2.75, 8 × 2.75 + 0.5
                // = 22.5, which is truncated to 22.
                findViewById<TextView>(R.id.bt_goto_speed).background = GradientDrawable().apply {
                    // 8dp rounded corners
                    cornerRadius = (MyApplication.context.resources.displayMetrics.density * 8.0f + 0.5f).toInt().toFloat()
                    setColor(Color.parseColor("#7ECC02"))
                }
                findViewById<ExpandableListView>(R.id.expand_list)?.setAdapter(mAdapter)
                findViewById<TextView>(R.id.tv_search_bg)?.setOnClickListener(ServiceSearchClickListener(activity))
                findViewById<TextView>(R.id.bt_goto_speed)?.setOnClickListener(ServiceSubmitClickListener(activity))
                mAdapter.callback = ServiceCountUpdater(activity)
            }
        }
    }
}
