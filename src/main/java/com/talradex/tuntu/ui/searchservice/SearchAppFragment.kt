/*
 * Runs an app search screen. Text typed into the SearchView is debounced, blank queries reset the
 * screen state, and other queries are searched through AppRepository on a background dispatcher.
 * Non-empty results fill an AppListAdapter shown in a RecyclerView, and a MultiStateLayout is
 * switched between numbered states. Coroutines run on Main plus a Job created in onCreate: their
 * children are cancelled in onDestroyView and the Job itself in onDestroy. SearchViewModel
 * supplies suggestion chips, speeding checks and errors, while MainActivity owns loading,
 * navigation and a speeding flow that a nested collector uses to refresh the list's flags.
 */
package com.talradex.tuntu.ui.searchservice

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.internal.FlowLayout
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.my.uploadapp.UpLoadAppActivity
import com.talradex.tuntu.widget.MultiStateLayout
import shared.app.core.data.AppRepository
import shared.app.core.base.BaseFragment
import shared.app.core.feature.applist.AppListAdapter
import shared.app.core.feature.applist.ListFragment
import shared.app.core.feature.search.SearchViewModel
import shared.app.core.util.SizeUtils
import shared.app.core.util.ViewUtils
import com.talradex.tuntu.util.showToast
import com.talradex.tuntu.util.hideKeyboard
import shared.app.core.view.SearchViewStyler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import kotlin.coroutines.CoroutineContext

/**
 * As its own CoroutineScope, every bare launch in this class runs on the main thread as a child of
 * job.
 */
class SearchAppFragment : BaseFragment<SearchViewModel>(), CoroutineScope {
    /**
     * Created in onCreate; reading coroutineContext before then throws because the property is
     * lateinit.
     */
    private lateinit var job: Job
    /**
     * Set in onCreate from the host activity; loading indicators, back stack, tab switching and
     * the speeding flow all go through it.
     */
    private var mainActivity: MainActivity? = null

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * user is loaded before initView and initListener because both branch on isPersonal; a null
     * user counts as not personal.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        user = User.getUser()
        initView()
        initListener()
        if (user?.isPersonal == true) {
            viewModel.reset()
            // The ListFragment goes into the activity's fragment manager, not a child manager, so
            // onDestroy removes it explicitly.
            listFragment = ListFragment().also {
                activity?.apply {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fl_list, it)
                        .commitAllowingStateLoss()
                }
            }
        }
        // Observers are registered after listFragment exists so the callbacks below can show or
        // hide it.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before onActivityCreated launches the query and speeding
        // collectors.
        job = Job()
        mainActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Density is adapted before inflation so the layout's dimensions are measured against it.
        AutoSizeCompat.autoConvertDensityOfGlobal(container?.resources)
        return inflater.inflate(R.layout.search_app_layout, container, false)
    }

    override fun onDestroyView() {
        // Only the children are cancelled, stopping the query and speeding collectors of this view
        // while job stays active for a recreated view.
        job.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        listFragment?.let { fragment ->
            activity?.supportFragmentManager?.beginTransaction()
                ?.remove(fragment)
                ?.commitAllowingStateLoss()
        }
        // Final cancellation; after this no further launch in this scope starts work.
        job.cancel()
        super.onDestroy()
    }

    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun isLazyLoad(): Boolean = true

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop while the view is destroyed.
        viewModel.suggestions.observe(viewLifecycleOwner) {
            showSuggestions(it)
        }
        viewModel.pickedApp.observe(viewLifecycleOwner) {
            onAppPicked(it)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            onSearchError(it)
        }
    }

    /**
     * Each suggestion inflates a new TextView and appends it to the flow layout without clearing
     * earlier ones; an empty list adds nothing.
     */
    private fun showSuggestions(appSuggestions: List<String>) {
        if (appSuggestions.isNotEmpty()) {
            for (suggestion in appSuggestions) {
                val textView = LayoutInflater.from(MyApplication.context())
                    .inflate(R.layout.layout_suggestion, null) as TextView
                textView.text = suggestion
                view?.apply {
                    val flowLayout = findViewById<FlowLayout>(R.id.flowlayout)
                    flowLayout?.addView(textView)
                }
                textView.setOnClickListener {
                    onSuggestionClicked(textView, it)
                }
            }
        }
    }

    /**
     * setQuery with submit set to true puts the chip's text in the search box and submits it.
     */
    private fun onSuggestionClicked(textView: TextView, it: View?) {
        view?.apply {
            val v_search = findViewById<SearchView>(R.id.v_search)
            v_search?.setQuery(textView.text, true)
        }
    }

    /**
     * position indexes adapter.items; the item is flagged is_pre_speed and offered to the
     * activity's speeding flow, then loading and keyboard are hidden, the back stack popped and
     * tab 1 selected.
     */
    private fun onAppPicked(position: Int) {
        with(adapter.items[position]) {
            is_pre_speed = true
            mainActivity?.speedingFlow()?.tryEmit(this)
        }

        mainActivity?.apply {
            hideLoading()
            hideKeyboard(this, requireView())
            supportFragmentManager.popBackStack()
            selectTab(1)
        }
    }

    /**
     * The error value is not inspected; only the loading indicator is dismissed.
     */
    private fun onSearchError(it: Any) {
        mainActivity.apply {
            this@apply?.hideLoading()
        }
    }

    private fun onCancelClicked(view: View) {
        mainActivity?.let {
            hideKeyboard(it, view)
            it.supportFragmentManager.popBackStack()
        }
    }

    /**
     * BACK is consumed on both key down and key up, but the back stack is popped only on
     * ACTION_UP, so one press pops once.
     */
    private fun onKeyBack(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (keyEvent?.action == KeyEvent.ACTION_UP) mainActivity?.supportFragmentManager?.popBackStack()
            return true
        }
        return false
    }

    /**
     * Shows the list fragment and switches to state 3, whose action opens UpLoadAppActivity.
     */
    private fun showUploadPrompt() {
        listFragment?.let { fragment ->
            activity?.supportFragmentManager?.beginTransaction()
                ?.show(fragment)
                ?.commitAllowingStateLoss()
        }
        view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)
            ?.showStateWithAction(3, object : MultiStateLayout.OnActionListener {
                override fun onAction() {
                    mainActivity?.startActivity(UpLoadAppActivity::class.java)
                }
            })
    }

    private fun showResults() {
        listFragment?.let { fragment ->
            activity?.supportFragmentManager?.beginTransaction()
                ?.show(fragment)
                ?.commitAllowingStateLoss()
        }
        view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)
            ?.showState(1)
    }

    /**
     * Hides the list fragment and switches to state 2; the query collector calls this when the
     * search returned items, just before filling the adapter.
     */
    private fun showEmpty() {
        listFragment?.let { fragment ->
            activity?.supportFragmentManager?.beginTransaction()
                ?.hide(fragment)
                ?.commitAllowingStateLoss()
        }
        view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)
            ?.showState(2)
    }

    private fun showLoading() {
        view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)
            ?.showState(0)
    }

    private fun initListener() {
        view?.findViewById<AppCompatTextView>(R.id.tv_cancel)?.setOnClickListener(::onCancelClicked)
        view?.findViewById<SearchView>(R.id.v_search)?.apply {
            launch {
                // debounce(200) passes a query only after 200 ms without change, so typing "ab"
                // quickly yields a single search for "ab".
                ViewUtils.queryChanges(this@apply)
                    .debounce(200)
                    // Blank queries reset the state instead of being searched
                    .filter { query ->
                        if (query.trim().isNotEmpty() && query.isNotEmpty()) {
                            true
                        } else {
                            if (user?.isPersonal == true) {
                                showResults()
                            } else {
                                showLoading()
                            }
                            false
                        }
                    }
                    .flowOn(Dispatchers.Main)
                    .flatMapLatest { query ->
                        flow {
                            // flatMapLatest cancels a running search when a newer query arrives,
                            // and the empty catch swallows a failed search so it emits nothing
                            // while the query flow stays alive.
                            emit(AppRepository.instance().search(query))
                        }.catch { }
                    }
                    .flowOn(Dispatchers.Default)
                    .collect {
                        // The box is read again because it may have been cleared while the search
                        // ran; a result arriving for a now-blank box only resets the state.
                        val searchView = view?.findViewById<SearchView>(R.id.v_search)
                        if (searchView?.query?.trim()?.isEmpty() != true && searchView?.query?.isEmpty() != true) {
                            val data = it.data
                            // A non-null, non-empty list is shown in the adapter; null or empty
                            // data shows the upload prompt.
                            if (data != null && data.size > 0) {
                                showEmpty()
                                adapter.items = data
                            } else {
                                showUploadPrompt()
                            }
                        } else {
                            if (user?.isPersonal == true) {
                                showResults()
                            } else {
                                showLoading()
                            }
                        }
                    }
            }
        }

        // The callback receives an adapter position; the id goes to checkSpeeding, and onAppPicked
        // later uses the observed pickedApp value as an index into adapter.items.
        adapter.setOnSpeedingCheck {
            // Elvis binds tighter than >, so this is (size ?: 0) > 0; without an activity the
            // count is 0 and the check proceeds.
            if (mainActivity?.speedingIds()?.size?:0 > 0) {
                showToast(getString(R.string._speeding))
                return@setOnSpeedingCheck
            }
            mainActivity?.showLoading()
            viewModel.checkSpeeding(adapter.items[it].id, it)
        }
        // The root view is made focusable and focused so its key listener receives BACK.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { view, keyCode, keyEvent ->
                onKeyBack(view, keyCode, keyEvent)
            }
        }
    }

    /**
     * Shared by the RecyclerView, the query collector, the speeding callback and the Speeding
     * collector.
     */
    private val adapter = AppListAdapter()

    private var user: User? = null

    /**
     * Set only for personal users; otherwise null, and every show, hide and remove call on it is
     * skipped.
     */
    private var listFragment: ListFragment? = null

    private fun initView() {
        view?.isClickable = true
        view?.findViewById<SearchView>(R.id.v_search)?.apply {
            SearchViewStyler.style(this, "", 40f)
            // The default backgrounds of the query plate and submit area are removed.
            findViewById<View>(R.id.search_plate).background = null
            findViewById<View>(R.id.submit_area).background = null
            with(findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)) {
                ViewUtils.showKeyboard(this)
                setTextColor(Color.parseColor(""))
                setHintTextColor(Color.parseColor(""))
                textSize = 28f
            }
            // Margins are copied into LinearLayoutCompat.LayoutParams so gravity can be set;
            // margins are raw pixels (34 start, 16 end), while the width is 30 dp converted to
            // pixels.
            val search_mag_icon = findViewById<ImageView>(R.id.search_mag_icon)
            val layoutParams_search_mag_icon =
                ViewGroup.MarginLayoutParams(search_mag_icon.layoutParams).apply {
                    setMargins(34, 0, 16, 0)
                }
            val baseparam = LinearLayoutCompat.LayoutParams(layoutParams_search_mag_icon)
            with(search_mag_icon) {
                setColorFilter(Color.parseColor(""))
                baseparam.width = SizeUtils.dp(MyApplication.context(), 30f)
                baseparam.height = ViewGroup.LayoutParams.WRAP_CONTENT
                adjustViewBounds = true
                baseparam.gravity = Gravity.CENTER_VERTICAL
                layoutParams = baseparam
            }

            // Same treatment as the search icon, with margins of 34 and 32 pixels and a width of
            // 42 dp.
            val search_close_btn = findViewById<ImageView>(R.id.search_close_btn)
            val layoutParams_search_close_btn = ViewGroup.MarginLayoutParams(search_close_btn.layoutParams).apply {
                setMargins(34, 0, 32, 0)
            }
            with(search_close_btn) {
                setColorFilter(Color.parseColor(""))
                var baseparams = LinearLayoutCompat.LayoutParams(layoutParams_search_close_btn)
                baseparams.width = SizeUtils.dp(MyApplication.context(), 42f)
                baseparams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                adjustViewBounds = true
                baseparams.gravity = Gravity.CENTER_VERTICAL
                layoutParams = baseparams
            }
        }

        // Only the last call decides what stays visible: state 1 for personal users, state 0
        // otherwise.
        view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)?.apply {
            showState(2)
            showState(3)
            if (user?.isPersonal == true) {
                showState(1)
            } else {
                showState(0)
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_state)?.apply {
            // Vertical scrolling is disabled in the layout manager, so this RecyclerView never
            // scrolls its rows itself.
            layoutManager = object : LinearLayoutManager(MyApplication.context(), LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@SearchAppFragment.adapter
        }
        // Collects the host's speeding flow until onDestroyView cancels job's children; without a
        // MainActivity the coroutine ends at once.
        launch {
            mainActivity?.speedingFlow()?.collect(Speeding(this@SearchAppFragment))
        }
    }

    /**
     * Holds the fragment; each emission clears the list fragment's items, sets every adapter
     * item's is_speeding by matching its id string against the activity's speedingIds, then
     * redraws the whole list. The emitted AppBean itself is not read.
     */
    private class Speeding(private val sf: SearchAppFragment): FlowCollector<AppBean> {
        override suspend fun emit(value: AppBean) {
            updateSpeeding(value)
        }

        private fun updateSpeeding(it: AppBean) {
            sf.listFragment?.clearItems()
            sf.adapter.items.forEach { item ->
                item.is_speeding = sf.mainActivity?.speedingIds()?.contains(item.id.toString()) ?: false
            }
            sf.adapter.notifyDataSetChanged()
        }

    }

    companion object {

        /**
         * Returns a fresh fragment with no arguments.
         */
        fun newInstance(): SearchAppFragment {
            return SearchAppFragment()
        }

    }

}
