/*
 * Lets the user search apps passed in by intent, pick some of them in a four-column grid and
 * confirm the choice. onCreate reads the saved search history from DataStore, takes the package
 * list, the selection limit and the already chosen indices from the intent, and then wires the
 * views, listeners and ViewModel observers. The packages are flattened into one list of apps with
 * each id kept once. filterApps matches that list by name and switches between the history tags
 * and the result grid. onActivityResult closes both this screen and AddAppServiceActivity when a
 * result of 2 comes back for request code 1.
 */
package com.talradex.tuntu.ui.searchservice

import app.channel.ChannelConfig.dataStore
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.FlowLayout
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseVmActivity
import com.talradex.tuntu.model.AppX
import com.talradex.tuntu.model.PackageX
import com.talradex.tuntu.ui.addapp.AddAppServiceActivity
import com.talradex.tuntu.ui.speeder.SpeederFragment
import com.talradex.tuntu.widget.MediumBoldTextView
import app.addapp.AppSelectAdapter
import app.search.AddAppsObserver
import app.search.CloseClickListener
import app.search.ConfirmClickListener
import app.search.RangeModeConfigurer
import app.search.SearchButtonClickListener
import app.search.SearchEditorActionListener
import app.search.SearchStatusViewModel
import app.search.SelectedCountUpdater
import app.search.UserObserver
import app.ui.selection.RecyclerTouchListener
import app.util.ActivityStack
import app.util.BooleanPrefFlow
import app.util.DoublePrefFlow
import app.util.FloatPrefFlow
import app.util.IntPrefFlow
import app.util.LongPrefFlow
import app.util.StringPrefFlow
import app.util.StringSetFlow
import com.talradex.tuntu.util.launch
import com.talradex.tuntu.util.setClearDrawable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KClass

class SearchServiceActivity : BaseVmActivity<SearchStatusViewModel>() {
    /**
     * Created on first use; this one adapter gets the selection set, the count updater and every
     * filtered list.
     */
    private val adapter: AppSelectAdapter by lazy {
        AppSelectAdapter()
    }

    @JvmField var packageList: List<PackageX>? = null

    /**
     * All apps from packageList in one list, each id kept once; filled at the end of onCreate and
     * searched by filterApps.
     */
    private var packages: List<AppX>? = null

    /**
     * One list instance, emptied and refilled on each filter and then handed to the adapter
     * together with the limit.
     */
    private val filteredList = arrayListOf<AppX>()

    var searchHistory: Set<String>? = null
    private lateinit var touchListener: RecyclerTouchListener

    /**
     * Built from the intent indices in onCreate and shared with the adapter as its selectedIds.
     */
    lateinit var selectedSet: MutableSet<Int>
    /**
     * The most apps that may be picked; 0 when the intent carries no limit.
     */
    private var maxNum = 0

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations closes the screen with no exit transition.
        overridePendingTransition(0, 0)
    }

    fun filterApps(query: String) {
        // Cleared first so results of an earlier query never remain, whichever branch follows.
        filteredList.clear()
        // An empty query brings the history back, hides the result area and gives the adapter an
        // empty list.
        if (query.isEmpty()) {
            findViewById<TextView>(R.id.tv_record).visibility = View.VISIBLE
            findViewById<FlowLayout>(R.id.flowlayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl).visibility = View.GONE
            adapter.setApps(filteredList, maxNum)

        } else {
            // Matching ignores case and looks anywhere in the name: query "ma" keeps "Maps" and
            // "Gmail" but not "Chrome". A null packages gives null here, which falls to the else
            // branch.
            val searchApps =
                packages?.filter { it.name.contains(query, true) }
            // When nothing matches, the visibility is left as it was and the adapter gets the now
            // empty list.
            if (searchApps?.isNotEmpty() == true) {
                findViewById<TextView>(R.id.tv_record).visibility = View.GONE
                findViewById<FlowLayout>(R.id.flowlayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl).visibility = View.VISIBLE
                filteredList.addAll(searchApps)
                adapter.setApps(filteredList, maxNum)
            } else {
                adapter.setApps(filteredList, maxNum)
            }
        }

    }

    /** Lays out a tag for each term of [searchHistory]; a tap copies its text into the search box. */
    fun showHistory() {
        // Cleared first so repeated calls do not stack duplicate tags.
        findViewById<FlowLayout>(R.id.flowlayout).removeAllViews()
        searchHistory?.forEach {

            val tv = LayoutInflater.from(this)
                .inflate(R.layout.item_search_service_tag, null) as TextView
            tv.text = it
            findViewById<FlowLayout>(R.id.flowlayout).addView(tv)
            // Sets only the text of the search box; a tag tap does not itself call filterApps.
            tv.setOnClickListener {
                val text = (tv as TextView).text.toString()
                findViewById<EditText>(R.id.et_search).setText(text)
            }
        }
    }

    private val requestCode = 1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with a result code of 2 acts; any other result leaves this screen
        // open.
        if (requestCode == this.requestCode) {
            if (resultCode == 2) {
                // Ends the add-app screen held in ActivityStack as well as this one, so both leave
                // together.
                ActivityStack.getInstance().finishActivity(AddAppServiceActivity::class.java)
                finish()
            }
        }
    }

    /**
     * Tells the base class which ViewModel type to provide through getViewModel.
     */
    override fun getViewModelClass(): Class<SearchStatusViewModel> =
        SearchStatusViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_app_search)

        //填充搜索历史记录
        runBlocking {
            val key = "data_store_search_history_record"
            // The type is fixed to Set::class, so the when below takes the StringSetFlow branch.
            val type: KClass<*> = Set::class
            // Reads the stored value through the flow matching the requested type
            val value: Any? = when (type) {
                Int::class -> IntPrefFlow(MyApplication.context.dataStore.data, key).first()
                String::class -> StringPrefFlow(MyApplication.context.dataStore.data, key).first()
                Boolean::class -> BooleanPrefFlow(MyApplication.context.dataStore.data, key).first()
                Float::class -> FloatPrefFlow(MyApplication.context.dataStore.data, key).first()
                Long::class -> LongPrefFlow(MyApplication.context.dataStore.data, key).first()
                Double::class -> DoublePrefFlow(MyApplication.context.dataStore.data, key).first()
                Set::class -> StringSetFlow(MyApplication.context.dataStore.data, key).first()
                else -> throw IllegalArgumentException("Type not supported: ${Set::class.java}")
            }
            searchHistory = (value as Set<String>) as? MutableSet<String>
        }

        //包数据
        packageList = intent?.getSerializableExtra("packList") as? MutableList<PackageX>
        //最大可选择数量
        maxNum = intent?.getIntExtra("maxNum", 0) ?: 0
        //已选择数量
        selectedSet = intent?.getIntArrayExtra("selectIndices")?.toMutableSet() ?: mutableSetOf()
        // Shows the set's size, so intent indices [3, 5, 3] collapse to {3, 5} and display as 2.
        findViewById<MediumBoldTextView>(R.id.tv_can_num).text = selectedSet.size.toString()
        findViewById<MediumBoldTextView>(R.id.tv_max_num).text = maxNum.toString()
        // Runs after searchHistory is loaded above, so the tags reflect the stored set.
        showHistory()

        touchListener = RecyclerTouchListener(this, adapter, null).also { RangeModeConfigurer.INSTANCE.invoke(it) }

        val rv = findViewById<RecyclerView>(R.id.rv_app_list)

        // Four columns in a vertically scrolling grid.
        rv.layoutManager = GridLayoutManager(MyApplication.context, 4, LinearLayoutManager.VERTICAL, false)
        rv.setHasFixedSize(true)
        // The adapter receives this same set object, not a copy, so both refer to the same
        // selections.
        adapter.selectedIds = selectedSet
        rv.adapter = adapter

        rv.addOnItemTouchListener(touchListener)
        // Only a null history hides the label and tags; an empty set leaves them visible with no
        // tags.
        if (searchHistory == null) {
            findViewById<TextView>(R.id.tv_record).visibility = View.GONE
            findViewById<FlowLayout>(R.id.flowlayout).visibility = View.GONE
        }
        val btn = findViewById<MediumBoldTextView>(R.id.bt_goto_speed)

        val drawable = GradientDrawable().apply {
            // Converts 8dp to whole pixels, rounding half up: at density 2.75, 8 × 2.75 + 0.5 =
            // 22.5, which truncates to 22 px.
            cornerRadius = (MyApplication.context.resources.displayMetrics.density * 8f + 0.5f).toInt().toFloat()
            setColor(Color.parseColor("#7ECC02"))     // 填充色
        }
        btn.background = drawable

        // 事件监听
        if (SpeederFragment.vpnStarted) {
            findViewById<MediumBoldTextView>(R.id.bt_goto_speed).text = resources.getString(R.string.service_status_0)

        } else {
            findViewById<MediumBoldTextView>(R.id.bt_goto_speed).text = resources.getString(R.string.service_status_1)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(CloseClickListener(this))
        adapter.setCanNumUpdater(SelectedCountUpdater(this))

        findViewById<MediumBoldTextView>(R.id.bt_goto_speed).setOnClickListener(ConfirmClickListener(this))

        findViewById<ImageView>(R.id.iv_search).setOnClickListener(SearchButtonClickListener(this))

        setClearDrawable(findViewById<EditText>(R.id.et_search))

        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(SearchEditorActionListener(this))

        // flatMap joins the apps of every package in order, and distinctBy keeps the first app
        // seen for each id; for example, two packages that both hold app id 7 give one entry for
        // id 7.
        packages = packageList?.flatMap { it.apps }?.distinctBy { it.id } as? MutableList<AppX>

        // Both observers are bound to this activity's lifecycle and registered last, after
        // packages, selectedSet and the views are set up.
        getViewModel().statusLiveData.observe(this, AddAppsObserver(this))

        getViewModel().userLiveData.observe(this, UserObserver(this))
    }
}
