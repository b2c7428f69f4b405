/*
 * Shows recommended apps in a vertical list and wires up loading, clicks and observers.
 * onActivityCreated sets up the RecyclerView with the fragment's adapter and installs
 * AddAppHandler as its click listener. It then starts getEveryoneApps and observes the view
 * model's apps, position and message LiveData, all tied to the view lifecycle. refreshApps sets
 * each loaded app's is_speeding flag from the host activity's seenKeys and redraws the whole list.
 */
package app.recommend

import com.talradex.tuntu.util.launch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseViewModelFragment
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.main.MainActivity
import me.jessyan.autosize.AutoSizeCompat

/**
 * 推荐App页面
 */
class RecommendFragment : BaseViewModelFragment<RecommendViewModel>() {
    override fun getViewModelClass(): Class<RecommendViewModel> {
        return RecommendViewModel::class.java
    }
    /**
     * This is null when the host is not a MainActivity, and then refreshApps sets every flag to
     * false.
     */
    @JvmField var mainActivity: MainActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AutoSizeCompat.autoConvertDensityOfGlobal(container?.resources) // <- 立刻生效
        return inflater.inflate(R.layout.fragment_recommend, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity = activity as? MainActivity
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 初始化列表
        view?.run {
            val recommendRv = findViewById<RecyclerView>(R.id.rv_recommend)
            recommendRv?.run {
                layoutManager = LinearLayoutManager(
                    MyApplication.context,
                    RecyclerView.VERTICAL,
                    false
                ) //创建布局管理
                setHasFixedSize(true)
                // With change animations off, an item rebound after a data change is redrawn in
                // place without a cross-fade.
                val itemAnimator = itemAnimator as SimpleItemAnimator
                itemAnimator.supportsChangeAnimations = false
                adapter = this@RecommendFragment.adapter //设置适配器
            }
        }
        adapter.itemClickListener = AddAppHandler(this)
        // 获取所有的App信息！
        launch({ viewModel.getEveryoneApps() })
        // Using viewLifecycleOwner removes these observers when the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.appsLiveData.observe(viewLifecycleOwner, AppListObserver(this)) // 更新数据
        viewModel.positionLiveData.observe(viewLifecycleOwner, AppSelectObserver(this))
        // 给ViewModel添加一个观察者
        viewModel.messageLiveData.observe(viewLifecycleOwner, LoadingObserver(this))
    }

    /**
     * The adapter is created with the fragment, so it exists before onActivityCreated attaches it
     * and it outlasts any one view.
     */
    @JvmField val adapter = RecommendAdapter()

    /**
     * 可以刷新用户app列表为选中
     */
    fun refreshApps(){
        val apps = adapter.getApps()
        apps.forEach {
            // Ids are compared as strings because seenKeys is checked against
            // it.id.toString().
            it.is_speeding = mainActivity?.seenKeys?.contains(it.id.toString()) ?: false
        }
        adapter.apps = apps
        // Any item's flag may have changed, so the whole list is rebound.
        adapter.notifyDataSetChanged()
    }

    companion object{
        const val initialValue = 0
    }
}
