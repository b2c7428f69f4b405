/*
 * Hosts the home screen, which has tabbed pages in a pager, a search field, an ad image and
 * pull-to-refresh. In onCreate the fragment makes its job and takes the host MainActivity. Once
 * the activity is created, it wires the listeners, starts loading apps and ads through the view
 * model, and observes ads, packages and toast to redraw. Its own coroutine scope runs on the main
 * thread under the job and collects the activity's app flow until onDestroy cancels it.
 */
package app.home.viewmodel

import app.util.setTransparentStatusBar
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AdsItem
import com.talradex.tuntu.ui.main.MainActivity
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.base.BaseViewModelFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import kotlin.coroutines.CoroutineContext

@SuppressLint("WrongConstant")
class IndexFragment : BaseViewModelFragment<IndexViewModel>(), CoroutineScope {
    /**
     * These are page fragments indexed by pager position, and AppCollector reads the one at the
     * current item.
     */
    @JvmField var pages: List<PackageFragment>? = null
    /**
     * The job is created in onCreate, so coroutineContext must not be read before then. Cancelling
     * it stops every coroutine launched in this scope.
     */
    private lateinit var job: Job
    @JvmField var adItem: AdsItem? = null
    @JvmField var activity: MainActivity? = null
    @JvmField var position: Int = 0


    override fun getViewModelClass() = IndexViewModel::class.java

    /**
     * The main dispatcher keeps flow collection on the UI thread, where the pages' views are
     * updated.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AutoSizeCompat.autoConvertDensityOfGlobal(container?.resources)
        return inflater.inflate(R.layout.fragment_index, container, false)
    }

    companion object {
        const val INITIAL_TAB = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.isClickable = true
        val rl = requireView().findViewById<SmartRefreshLayout>(R.id.rl)
        rl?.let {
            // This converts density against 720 with isBaseOnWidth false only while the refresh
            // header is built.
            AutoSizeCompat.autoConvertDensity(it.resources, 720f, false)
            it.setRefreshHeader(ClassicsHeader(context))
            AutoSizeCompat.autoConvertDensityOfGlobal(it.resources)// Reset it to the initial value
            // Pull-to-refresh reloads both the app list and the ads; the observers below redraw
            // from the new values.
            it.setOnRefreshListener(RefreshListener(this))


        }

        // Collects for the fragment's whole lifetime; if the host activity is null, nothing is
        // collected.
        launch {
            // The activity is read once at launch. If it is null, the coroutine ends at once.
            // Otherwise collect suspends until the job is cancelled.
            activity?.let {

                it.appStateFlow.collect(AppCollector(this@IndexFragment))
            }
        }




        // Failures are passed to FetchDataErrorContinuation with the view model. Results arrive by
        // postValue, and LiveData gives the latest value to a new observer, so registering the
        // observers below after this call misses nothing.
        com.talradex.tuntu.util.launch({ viewModel.fetchData() }, FetchDataErrorContinuation(viewModel, null) as suspend (Exception) -> Unit)
        viewModel.loadAds()

        requireView().findViewById<TabLayout>(R.id.tabLayout)?.addOnTabSelectedListener(TabSelectionListener(this))
        requireView().findViewById<ViewPager>(R.id.vp)?.addOnPageChangeListener(TabPageListener(this))
        requireView().findViewById<TextView>(R.id.tv_search)?.setOnClickListener(HomeSearchClickListener(this))
        requireView().findViewById<ImageView>(R.id.iv_ad)?.setOnClickListener(AdClickListener(this))

        viewModel.ads.observe(viewLifecycleOwner, BannerAdObserver(this))
        viewModel.packages.observe(viewLifecycleOwner, PackageListObserver(this))
        // A failed package load ends the refresh and the loading view.
        viewModel.toast.observe(viewLifecycleOwner, RefreshObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        // This cast throws if the host is not a MainActivity.
        activity = getActivity() as MainActivity
        activity?.let { it.setTransparentStatusBar(null) }

    }

    override fun onDestroy() {
        // After pages is cleared, an emit that is still running finds it null and skips the
        // update. Cancelling the job then ends the collection.
        pages = null
        job.cancel()
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
