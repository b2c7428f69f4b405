/*
 * Shows a service package passed in through the launching intent: its title, intro text, a
 * horizontal tag row, a four-column app grid and a rounded banner. Everything except the banner is
 * filled once in onCreate. The banner fills later: a coroutine asks the view model for ads by the
 * intent's position, and AdsObserver, watching adsLiveData, feeds the results into the shared
 * BannerAdapter.
 */
package com.talradex.tuntu.ui.servicedetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseVmActivity
import com.talradex.tuntu.model.PackageX
import com.talradex.tuntu.widget.TitleBar
import com.to.aboomy.pager2banner.Banner
import com.talradex.tuntu.util.launch
import app.home.viewmodel.TagAdapter
import app.home.viewmodel.BannerAdapter
import app.servicedetail.AdsObserver
import app.servicedetail.AppItemSpacingDecoration
import app.servicedetail.AppDetailAdapter
import app.servicedetail.AdsViewModel
import app.servicedetail.getBannerAllAds
import java.util.ArrayList

open class ServiceDetailActivity : BaseVmActivity<AdsViewModel>() {
    override fun getViewModelClass() = AdsViewModel::class.java

    /** Read by AdsObserver, which fills the banner. */
    @JvmField val bannerAdapterLazy = lazy { BannerAdapter() }
    /**
     * Delegates to the public lazy, so this activity and AdsObserver use the same adapter
     * instance.
     */
    private val bannerAdapter by bannerAdapterLazy
    private var packageInfo: PackageX? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_detail)
        val color = resources.getColor(R.color.color_3C78FF)
        // Let the window draw an opaque status bar background in the page colour
        window.addFlags(Int.MIN_VALUE)
        window.clearFlags(67108864)
        window.statusBarColor = color
        // The intent must carry a PackageX under "packageX"; the non-null cast fails otherwise.
        packageInfo = intent?.getSerializableExtra("packageX") as PackageX
        // A missing "position" extra falls back to DEFAULT_POSITION, which is 0.
        val position = intent?.getIntExtra("position", DEFAULT_POSITION)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(packageInfo?.title)
        val tvSummary = findViewById<TextView>(R.id.tv_summary)
        tvSummary.text = packageInfo?.intro
        val banner = findViewById<Banner>(R.id.banner)
        banner.setAdapter(bannerAdapter)
        banner.clipToOutline = true
        val rvLabel = findViewById<RecyclerView>(R.id.rv_label)
        rvLabel.layoutManager =
            LinearLayoutManager(MyApplication.context, RecyclerView.HORIZONTAL, false)
        rvLabel.setHasFixedSize(true)
        rvLabel.addItemDecoration(AppItemSpacingDecoration())
        val list: List<String?>? = packageInfo?.tag
        // A package with null tags gets an empty row instead of a null adapter list.
        rvLabel.adapter = TagAdapter(list ?: ArrayList(), true)
        val rvAppList = findViewById<RecyclerView>(R.id.rv_app_list)
        rvAppList.layoutManager =
            GridLayoutManager(MyApplication.context, 4, RecyclerView.VERTICAL, false)
        rvAppList.setHasFixedSize(true)
        rvAppList.adapter = AppDetailAdapter(packageInfo?.apps ?: ArrayList())
        val viewModel = getViewModel()
        // Throws if the activity has no intent; otherwise getIntExtra has already supplied a
        // value.
        val id = position!!
        // Errors are ignored here; the ads reach the banner only through the adsLiveData observer
        // on the next line.
        launch({ viewModel.getBannerAllAds(id) }, { })
        viewModel.adsLiveData.observe(this, AdsObserver(this))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
