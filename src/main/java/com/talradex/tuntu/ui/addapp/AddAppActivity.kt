/*
 * Shows a four-column grid of apps gathered from the packages passed in the launching intent and
 * lets the user pick apps for the speeder. On creation it reads the saved selection from DataStore
 * in a coroutine, marks those ids in the adapter and then shows the selected count on the main
 * thread. Meanwhile it reads the intent extras, builds the deduplicated app list and passes it to
 * the adapter along with the selection limit. It also connects the adapter, the buttons and the
 * view model's LiveData to helper classes that each take this activity. A result with code 2 from
 * the screen it starts with resultRequestCode closes this one.
 */
package com.talradex.tuntu.ui.addapp

import com.talradex.tuntu.util.launch
import app.channel.ChannelConfig.dataStore
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addapp.AddAppResultObserver
import app.addapp.AddAppSubmitClickListener
import app.addapp.AddAppUserObserver
import app.addapp.AddAppViewModel
import app.addapp.AppSearchClickListener
import app.addapp.AppSelectAdapter
import app.addapp.CanNumUpdater
import app.addapp.RangeModeInitializer
import app.addapp.SelectItemCallback
import app.ui.selection.RecyclerTouchListener
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseVmActivity
import com.talradex.tuntu.model.AppX
import com.talradex.tuntu.model.PackageX
import com.talradex.tuntu.ui.speeder.SpeederFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

class AddAppActivity : BaseVmActivity<AddAppViewModel>() {
    /**
     * Filled from the serializable "packList" extra in onCreate, and flattened into apps.
     */
    @JvmField var packages: MutableList<PackageX>? = null
    var apps: MutableList<AppX>? = null
    /**
     * Matched against the request code in onActivityResult to recognise results from the screen
     * this activity starts.
     */
    val resultRequestCode = 1
    val adapter: AppSelectAdapter by lazy { AppSelectAdapter() }
    lateinit var touchListener: RecyclerTouchListener
    /**
     * Selection limit from the "maxNum" extra; it stays 0 when the extra or the intent is missing.
     */
    var maxNum = 0
    override fun getViewModelClass() = AddAppViewModel::class.java
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_app)
        // Restore the previously selected app ids, then show how many are selected
        launch({
            val key = "data_store_record_select_speed_app"
            val type: KClass<*> = Set::class
            // Each branch takes the first DataStore snapshot and gives null when the key has never
            // been written.
            val stored: Any? = when (type) {
                Int::class -> MyApplication.context.dataStore.data
                    .map { it[intPreferencesKey(key)] }.first()
                String::class -> MyApplication.context.dataStore.data
                    .map { it[stringPreferencesKey(key)] }.first()
                Boolean::class -> MyApplication.context.dataStore.data
                    .map { it[booleanPreferencesKey(key)] }.first()
                Float::class -> MyApplication.context.dataStore.data
                    .map { it[floatPreferencesKey(key)] }.first()
                Long::class -> MyApplication.context.dataStore.data
                    .map { it[longPreferencesKey(key)] }.first()
                Double::class -> MyApplication.context.dataStore.data
                    .map { it[doublePreferencesKey(key)] }.first()
                Set::class -> MyApplication.context.dataStore.data
                    .map { it[stringSetPreferencesKey(key)] }.first()
                else -> throw IllegalArgumentException("Type not supported: " + Set::class.java)
            }
            // The cast is unchecked because only the string-set branch can produce the value. No
            // saved selection yet reads as an empty one.
            @Suppress("UNCHECKED_CAST")
            for (id in stored as Set<String>? ?: emptySet()) {
                // Ids are kept as decimal strings in the set, so "42" is restored as the Int 42.
                adapter.selectedIds.add(id.toInt())
            }
            // Views may only be touched on the main thread, so the label and adapter refresh move
            // there.
            withContext(Dispatchers.Main) {
                val tv_can_num = findViewById<TextView>(R.id.tv_can_num)
                tv_can_num.text = adapter.selectedIds.size.toString()
                // rows bound before the read finished show their restored mark now
                adapter.notifyDataSetChanged()
            }
        })

        @Suppress("UNCHECKED_CAST")
        this.packages = intent?.getSerializableExtra("packList") as MutableList<PackageX>
        this.maxNum = intent?.getIntExtra("maxNum", 0) ?: 0
        // The listener is configured by RangeModeInitializer before it is attached to the list
        // below.
        touchListener = RecyclerTouchListener(this, adapter, null).also { RangeModeInitializer.INSTANCE.invoke(it) }
        findViewById<RecyclerView>(R.id.rv_app_list).apply {
            layoutManager = GridLayoutManager(MyApplication.context, 4, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@AddAppActivity.adapter
            addOnItemTouchListener(touchListener)
        }

        // The button reflects vpnStarted only as it is when the activity is created.
        if (SpeederFragment.vpnStarted) {
            findViewById<Button>(R.id.bt_goto_speed).setBackgroundResource(R.drawable.btn_speed_stop_bg)
            findViewById<Button>(R.id.bt_goto_speed).text = getString(R.string.tv_stop_speeder)
        }
        else {
            findViewById<Button>(R.id.bt_goto_speed).setBackgroundResource(R.drawable.btn_speed_start_bg)
            findViewById<Button>(R.id.bt_goto_speed).text = getString(R.string.tv_start_speeder)
        }

        adapter.setSelectItemCallback(SelectItemCallback(this))
        adapter.setCanNumUpdater(CanNumUpdater(this))
        findViewById<Button>(R.id.bt_goto_speed).setOnClickListener(AddAppSubmitClickListener(this))
        findViewById<EditText>(R.id.et_search).setOnClickListener(AppSearchClickListener(this))
        // Keeps the first app for each id across all packages: if two packages both hold app id 7,
        // the list has one entry for it.
        apps = packages?.flatMap { it.apps }?.distinctBy { it.id } as MutableList<AppX>// 去重
        // The adapter gets maxNum with the list, so it has the limit before any selection is made.
        adapter.setApps(apps, maxNum)
        findViewById<TextView>(R.id.tv_app_sum).text = "${apps?.size}款应用"
        findViewById<TextView>(R.id.tv_max_num).text = maxNum.toString()

        // Both observers are bound to this activity's lifecycle, so LiveData delivers updates only
        // while it is started and removes them when it is destroyed.
        viewModel.resultLiveData.observe(this, AddAppResultObserver(this))
        viewModel.userLiveData.observe(this, AddAppUserObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, and any result code other than 2, leaves this screen open.
        if (requestCode == resultRequestCode) {
            if (resultCode == 2) finish()
        }
    }

    companion object {
        const val INITIAL_SELECTION = 0
    }
}
