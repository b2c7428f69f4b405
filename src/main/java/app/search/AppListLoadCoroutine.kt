/*
 * Keeps the search screen's app list in step with the main activity's app state flow. Each
 * emission, whatever its value, refreshes the app list fragment, recomputes every listed app's
 * speeding flag from the activity's seen keys and redraws the adapter.
 */
package app.search

import com.talradex.tuntu.model.AppBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 应用列表加载的挂起函数
 */
class AppListLoadCoroutine(private val fragment: SearchAppFragment) {
    suspend operator fun invoke() {
        // Nothing is collected if there is no main activity.
        val mainActivity = fragment.mainActivity ?: return
        val appsFlow = mainActivity.appStateFlow
        appsFlow.collect(AppListCollector(fragment))
    }

    /**
     * 应用列表收集器
     */
    class AppListCollector(private val fragment: SearchAppFragment) : FlowCollector<AppBean> {
        override suspend fun emit(value: AppBean) {
            fragment.appListFragment?.refreshApps()
            // Only apps already in the adapter are updated; an app with id 7 is marked speeding
            // when seenKeys holds "7".
            for (appBean in fragment.adapter.getApps()) {
                // 实时设置APP的加速状态
                appBean.is_speeding = fragment.mainActivity.seenKeys.contains(appBean.id.toString()) == true
            }
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
