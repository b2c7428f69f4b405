/*
 * Shows the apps of one package as a vertical list inside the home pager. The package comes from
 * the fragment arguments in onCreate. onActivityCreated then builds the RecyclerView with a
 * RecommendAdapter over that package's app list and wires the item click action. It also registers
 * observers on the view model's speed and result data. updateSpeedingState recomputes each app's
 * is_speeding flag and refreshes the adapter, and onDestroyView detaches the adapter from the
 * view.
 */
package app.home.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseViewModelFragment
import app.recommend.RecommendAdapter
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.model.PackageBean
import com.talradex.tuntu.ui.home.NavHostFragment
import com.talradex.tuntu.ui.main.MainActivity
import me.jessyan.autosize.AutoSizeCompat

class PackageFragment : BaseViewModelFragment<IndexViewModel>() {
    var packageBean: PackageBean? = null
    var appAdapter: RecommendAdapter? = null
    @JvmField var mainActivity: MainActivity? = null
    var contentLayout: ConstraintLayout? = null
    @JvmField var apps: MutableList<AppBean> = mutableListOf()

    override fun getViewModelClass(): Class<IndexViewModel> {
        return IndexViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PackageListObserver fills this bundle under "packageX". If the argument is missing,
        // packageBean stays null and the list shows empty.
        packageBean = arguments?.getSerializable("packageX") as PackageBean?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AutoSizeCompat.autoConvertDensityOfGlobal(container?.resources)
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mainActivity = activity as? MainActivity
        contentLayout = view?.findViewById(R.id.contentLayout)
        val recyclerView: RecyclerView? = view?.findViewById(R.id.rv)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL,false)
            // A fixed size lets the list skip re-measuring itself when items change. The next line
            // turns off change animations so rows don't cross-fade each time their flags are
            // refreshed.
            it.setHasFixedSize(true)
            (it.itemAnimator as (SimpleItemAnimator)).supportsChangeAnimations=false
            appAdapter = RecommendAdapter()
            it.adapter = appAdapter
        }
        // Falls back to an empty list when no package arrived, so the adapter always receives a
        // list.
        apps = packageBean?.apps ?: mutableListOf()
        appAdapter?.apps = apps
        appAdapter?.notifyDataSetChanged()
        appAdapter?.itemClickListener = ItemSelectAction(this)
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates when this
        // view is destroyed, even though the fragment itself may live on.
        viewModel.speed.observe(viewLifecycleOwner, PreSpeedObserver(this))
        viewModel.result.observe(viewLifecycleOwner, LoadingObserver(this))
    }

    /**
     * An app is speeding only if its id is in the activity's seenKeys and NavHostFragment.accelerating is
     * true; otherwise the flag is cleared.
     */
    fun updateSpeedingState() {
        for (app in apps) {
            app.is_speeding = mainActivity?.seenKeys?.contains(app.id.toString()) == true && NavHostFragment.accelerating
        }
        // The flags change inside the same AppBean objects, so a full notifyDataSetChanged is
        // needed to redraw every row.
        appAdapter?.apps = apps
        appAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager can keep this fragment alive after its view is gone, so the click listener and
        // adapter are dropped here to release view references.
        contentLayout?.removeAllViews()
        appAdapter?.itemClickListener = null
        appAdapter = null
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
