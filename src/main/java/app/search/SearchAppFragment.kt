/*
 * Builds the search overlay, with its own main-thread coroutine scope. onActivityCreated styles
 * the SearchView, sets up the state layout and list, and starts list loading and query collection
 * in that scope. It also hands the fragment to helper listeners and observers. For personal users
 * it fetches today's hot app names into the view model and adds a RecommendFragment into
 * fl_content; showContent later reveals that fragment and onDestroy removes it. The view model's
 * LiveData is the shared state: names, a selected position and an error value are posted there and
 * read by observers tied to the view lifecycle.
 */
package app.search

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseViewModelFragment
import app.net.api.ApiService
import app.recommend.RecommendAdapter
import app.recommend.RecommendFragment
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.widget.MultiStateLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import kotlin.coroutines.CoroutineContext

/**
 * Its coroutines run on the main thread under a job that lives from onCreate to onDestroy; the
 * coroutines themselves are cancelled when the view is destroyed.
 */
class SearchAppFragment : BaseViewModelFragment<SearchAppViewModel>(),
        CoroutineScope {


    companion object{
        const val DEFAULT_FLAG = 0
        /**
         * Does nothing to the child fragment when appListFragment or the activity is null. The
         * state change is skipped only when the view is gone. The state passed is the same 1 that
         * the personal-user branch shows at startup.
         */
        fun showContent(fragment:SearchAppFragment){
            fragment.let { searchFragment ->
                searchFragment.appListFragment?.also { fragment ->
                    searchFragment.activity?.also {
                        val fragmentTransaction = it.supportFragmentManager.beginTransaction()
                        fragmentTransaction.show(fragment).commitAllowingStateLoss()
                    }
                }
                searchFragment.view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)?.also {
                    it.showState(1, null)
                }
            }
        }

        fun showLoading(fragment:SearchAppFragment){
            fragment.view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)?.also {
                it.showState(0, null)
            }
        }
    }
    /**
     * Assigned only in the personal-user branch of onActivityCreated, so for other users
     * showContent and onDestroy leave the fragment manager untouched.
     */
    @JvmField var appListFragment:RecommendFragment? = null
    private lateinit var job: Job
    /**
     * Reads the lateinit job, so any launch before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * The cast throws if the host activity is not a MainActivity, so this fragment can only be
     * attached to one.
     */
    lateinit var mainActivity: MainActivity
    @JvmField var user : User? = null
    /**
     * Created with the fragment and reused across views. It is attached to rv_state, and its item
     * clicks go to ItemClickHandler.
     */
    @JvmField val adapter = RecommendAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        user = User.getUser()
        // A clickable root consumes touch events, so taps on empty overlay areas do not reach
        // views underneath.
        view?.also { it ->
            it.isClickable =true
        }
        view?.findViewById<SearchView>(R.id.v_search)?.let { view ->
            val drawable = GradientDrawable()
            // Converts 40dp to whole pixels by rounding to nearest. For example, at density 2.0
            // the value is 80.5, which truncates to 80.
            drawable.cornerRadius = (MyApplication.context.resources.displayMetrics.density * 40f + 0.5f).toInt().toFloat()
            drawable.setColor(Color.parseColor("#212333"))
            view.background = drawable
            // Clearing the inner plate and submit backgrounds leaves only the rounded drawable
            // visible behind the query field.
            view.findViewById<View>(androidx.appcompat.R.id.search_plate).background = null
            view.findViewById<View>(androidx.appcompat.R.id.submit_area).background = null
            view.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text).also {
                it.applySearchTextStyle()
                it.setTextColor(Color.parseColor("#DFE0EC"))
                it.setHintTextColor(Color.parseColor("#657180"))
                it.textSize = 28f
            }
            view.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon).apply {
                // Copies the icon's current params before changing them. The margins are raw
                // pixels, while the width is 30dp rounded the same way as the corner radius
                // (density 1.5 gives 45).
                val lp = ViewGroup.MarginLayoutParams(layoutParams)
                lp.setMargins(34, 0, 16, 0)
                val  searchViewLayoutParams= LinearLayoutCompat.LayoutParams(lp)
                setColorFilter(Color.parseColor("#657180"))
                searchViewLayoutParams.width =(MyApplication.context.resources.displayMetrics.density * 30f + 0.5f).toInt()
                searchViewLayoutParams.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                adjustViewBounds = true
                searchViewLayoutParams.gravity = Gravity.CENTER_VERTICAL
                layoutParams  = searchViewLayoutParams
            }
            view.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).apply {
                val lp = ViewGroup.MarginLayoutParams(layoutParams)
                lp.setMargins(34, 0, 32, 0)
                setColorFilter(Color.parseColor("#657180"))
                val  searchViewLayoutParams= LinearLayoutCompat.LayoutParams(lp)
                searchViewLayoutParams.width =(MyApplication.context.resources.displayMetrics.density * 42f + 0.5f).toInt()
                searchViewLayoutParams.height = LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                adjustViewBounds = true
                searchViewLayoutParams.gravity = Gravity.CENTER_VERTICAL
                layoutParams = searchViewLayoutParams
            }
        }
        // The states are applied in order 2, 3, and then 1 or 0, so the last call decides which
        // state is left showing.
        view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)?.also {
            it.showState(2, null)
            it.showState(3, null)
            if (user?.isPersonal == true){
                it.showState(1, null)
            }else {
                it.showState(0, null)
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_state)?.also { recyclerView ->

            recyclerView.layoutManager = SearchAppLayoutManager(MyApplication.context)
            recyclerView.setHasFixedSize(true)
            (recyclerView.itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
            recyclerView.adapter = adapter
        }

        // Runs in the fragment scope, so onDestroyView cancels it together with the query
        // collector.
        launch {
            AppListLoadCoroutine(this@SearchAppFragment)()
        }
        view?.findViewById<AppCompatTextView>(R.id.tv_cancel)?.also {
            it.setOnClickListener(BackClickListener(this))
        }
        val searchView = view?.findViewById<SearchView>(R.id.v_search)
        searchView?.let { searchFragment ->
            launch {

                // The receiver named searchFragment is the SearchView, passed along with this
                // fragment.
                SearchQueryCollector(searchFragment,this@SearchAppFragment).collect()
            }

        }
        adapter.itemClickListener  = ItemClickHandler(this)

        view?.also { view ->
            //将视图的焦点进行转移
            view.isFocusableInTouchMode = true
            // Focus moves from the query text to the root, which the key listener needs because
            // View.OnKeyListener only receives keys on the focused view.
            view.requestFocus()
            view.setOnKeyListener(BackKeyListener(this))
        }

        if (user?.isPersonal== true) {
            viewModel.let {viewModel ->
                com.talradex.tuntu.util.launch({
                    ApiService.holder.api.getTodayHotApps().also {
                        // Posts null when the response has no data. Otherwise it posts only the
                        // non-null names, in response order.
                        viewModel.namesLiveData.postValue(it.data?.map { data ->
                            data.name
                        }?.filterNotNull())
                    }
                })
            }
            appListFragment = RecommendFragment()
            appListFragment?.also { fragment ->
                activity?.also {
                    val fragmentTransaction = it.supportFragmentManager.beginTransaction()
                    // Added to the activity's fragment manager rather than childFragmentManager,
                    // which is why onDestroy must remove it explicitly.
                    fragmentTransaction.add(R.id.fl_content,fragment).commitAllowingStateLoss()
                }

            }
        }

        // Bound to viewLifecycleOwner, so observers detach when the view is destroyed and are
        // added again if the view is recreated.
        viewModel.namesLiveData.observe(viewLifecycleOwner, TagObserver(this))
        viewModel.selectedPositionLiveData.observe(viewLifecycleOwner,AppSelectedObserver(this))
        viewModel.errorLiveData2.observe(viewLifecycleOwner,LoadingObserver(this))


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        // Creates the job before any view exists, so the scope outlives individual views until
        // onDestroy.
        mainActivity = activity as MainActivity

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Density is adjusted before inflation so the layout's dimensions are resolved with the
        // adapted values.
        AutoSizeCompat.autoConvertDensityOfGlobal(container?.resources)
        val view = inflater.inflate(R.layout.fragment_user_apps, container, false)

        return view
    }

    override fun enablePageStatistics(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<SearchAppViewModel> {
        return SearchAppViewModel::class.java

    }
    override fun onDestroyView() {
        // Only the children are cancelled, so the job stays active for launches from a recreated
        // view.
        job.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        appListFragment?.also {
            activity?.let {
                val fragmentTransaction = it.supportFragmentManager.beginTransaction()
                // Uses commitAllowingStateLoss, so the removal does not throw after the activity
                // state has been saved.
                fragmentTransaction.remove(appListFragment!!).commitAllowingStateLoss()
            }

        }
        // Cancelling the job itself makes the scope unusable, so it comes after all view work is
        // finished.
        job.cancel()
        super.onDestroy()
    }
}

/**
 * Focuses the search text and opens the soft keyboard on it as the overlay opens.
 */
fun SearchView.SearchAutoComplete.applySearchTextStyle() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
