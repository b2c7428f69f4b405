package app.home.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import coil.load
import com.google.android.material.tabs.TabLayout
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AdsItem
import com.talradex.tuntu.ui.main.MainActivity
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.base.BaseViewModelFragment
import app.util.StatusBarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import kotlin.coroutines.CoroutineContext

@SuppressLint("WrongConstant")
class IndexFragment : BaseViewModelFragment<IndexViewModel>(), CoroutineScope {
    var pages: List<PackageFragment>? = null
    private lateinit var job: Job
    private var adItem: AdsItem? = null
    private var activity: MainActivity? = null
    private var position: Int = 0


    override fun getViewModelClass() = IndexViewModel::class.java

    /**
     * Coroutines launched from this fragment run on the main thread and are cancelled together
     * when `job` is cancelled in onDestroy, not when the view is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Applies the global density before inflating, so the layout is measured with it.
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
            // The refresh header is built under a 720-wide density; the global density is restored
            // right after so other views are unaffected.
            AutoSizeCompat.autoConvertDensity(it.resources, 720f, false)
            it.setRefreshHeader(ClassicsHeader(context))
            AutoSizeCompat.autoConvertDensityOfGlobal(it.resources)// Reset it to the initial value
            // Pull-to-refresh reloads both the ads and the app list; the observers below redraw
            // from the new values.
            it.setOnRefreshListener {
                viewModel.loadAds()
                viewModel.fetchData()
            }


        }

        // Collects for the fragment's whole lifetime; if the host activity or its flow is null,
        // nothing is collected.
        launch {
            activity?.let {

                it.appFlow?.collect(AppCollector(this@IndexFragment))
            }
        }




        viewModel.fetchData()
        viewModel.loadAds()

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabLayout?.let {
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {}

            // Keeps the pager in step with the tab strip and remembers the chosen index.
            override fun onTabSelected(tab: TabLayout.Tab) {
                position = tab.position
                val vp = requireView().findViewById<ViewPager>(R.id.vp)
                vp?.let { vp.currentItem = position }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            })
        }


        val vp = requireView().findViewById<ViewPager>(R.id.vp)
        vp?.let {
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Hands the current direct links to the newly shown page; does nothing until the
            // package list has loaded.
            override fun onPageSelected(position: Int) {
                val indexFragment = pages?.get(position)
                viewModel.packages.value?.data?.direct_links?.let {
                    indexFragment?.update(it)

                }
            }

            })
        }

        val tv_search = requireView().findViewById<TextView>(R.id.tv_search)
        tv_search?.let { it.setOnClickListener {
            val intent = Intent(activity, SearchActivity::class.java)
            startActivity(intent)
        } }

        val iv_ad = requireView().findViewById<ImageView>(R.id.iv_ad)
        // Tapping does nothing until an ad has loaded and set `adItem`.
        iv_ad?.setOnClickListener {
            adItem?.let { item ->
               val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                startActivity(intent)
            }
        }


        viewModel.ads.observe(viewLifecycleOwner) {

            val iv_ad = requireView().findViewById<ImageView>(R.id.iv_ad)
            iv_ad?.let {iv->
                it?.let{
                    // An empty list keeps the previous image and click target; only the first ad
                    // is ever shown.
                    if (it.isEmpty()) return@observe
                    iv.load(it[0].path) {
                        crossfade(200)
                    }
                    adItem = it[0]
                }
            }

        }
        viewModel.packages.observe(viewLifecycleOwner) {
            // Every package update re-registers the device in this fragment's scope.
            launch { viewModel.bindDevices() }
            // Rebuilds the page list from scratch; each link must carry `app_id` and `app_name`,
            // or `!!` throws.
            pages = ArrayList()
            it.data?.direct_links?.forEach { pf ->
                (pages as ArrayList).add(PackageFragment(pf.package_url, pf.app_id!!.toInt(), pf.app_name!!))
            }
            (context as FragmentActivity?)?.let { context ->
                val vp = requireView().findViewById<ViewPager>(R.id.vp)
                vp?.let {
                    it.offscreenPageLimit = it.childCount
                    // A new adapter is set on every update. With this behaviour only the visible
                    // page reaches RESUMED; the others stay STARTED.
                    it.adapter = object : FragmentStatePagerAdapter(
                        context.supportFragmentManager,
                        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                    ) {
                        // The adapter reads the `pages` field on each call rather than a copy, so
                        // it fails once onDestroy sets `pages` to null.
                        override fun getItem(position: Int): Fragment {
                            return pages!![position]
                        }

                        override fun getCount(): Int {
                            return pages!!.size
                        }

                        override fun getPageTitle(position: Int): CharSequence? {
                            return (pages!![position]).name
                        }
                    }
                }

            }
        }
        viewModel.address.observe(viewLifecycleOwner) {
            val position = it.origin.text
            val time = it.latency.text
            val bandwidth = it.bandwidth.text
            val ip = it.address.text
            val tv_position = requireView().findViewById<TextView>(R.id.tv_position)
            tv_position?.let { tv->
                tv.text = position
            }



            val tv_time = requireView().findViewById<TextView>(R.id.tv_time)
            tv_time?.let { tv_time.text = time }

            val tv_bandwidth = requireView().findViewById<TextView>(R.id.tv_bandwidth)
            tv_bandwidth?.let { tv_bandwidth.text = bandwidth }

            val tv_ip = requireView().findViewById<TextView>(R.id.tv_ip)
            tv_ip?.let { tv_ip.text = ip }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The job must exist before onActivityCreated launches anything. The cast throws if the
        // host is not MainActivity.
        job = Job()
        activity = getActivity() as MainActivity
        activity?.let { StatusBarUtils.setTransparentStatusBar(it, null) }

    }

    override fun onDestroy() {
        pages = null
        job.cancel()
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
