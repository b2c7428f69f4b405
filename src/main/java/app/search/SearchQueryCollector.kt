/*
 * Turns typing in the search view into app searches and shows the outcome on the fragment. The
 * listener pushes text into a state flow, which waits for 200 ms of quiet and drops blank queries
 * after restoring the default screen. Each remaining query goes to the search API. flatMapLatest
 * drops an unfinished request when newer text arrives. SearchResultCollector then rechecks the
 * live query text and shows the results, the fail state with an upload button, or the default
 * screen.
 */
package app.search

import androidx.appcompat.widget.SearchView
import app.net.api.ApiService
import app.util.SearchQueryListener
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.widget.MultiStateLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 搜索查询收集器
 */
class SearchQueryCollector(
    private val searchView: SearchView,
    private val fragment: SearchAppFragment
) {
    suspend fun collect() {
        // 通过搜索操作获得一个Flow的搜索到的APP结果
        val query = MutableStateFlow("")
        searchView.setOnQueryTextListener(SearchQueryListener(query))
        // The initial empty string also passes through debounce, so the default screen is set once
        // at start. A query of "  " fails the trim check and also restores the default screen.
        // Typing "abc" quickly yields only "abc".
        val flowValue = query.debounce(200L).filter { queryString ->
            if (queryString.trim().isNotEmpty() && queryString.isNotEmpty()) {
                true
            } else {
                // 查询为空时恢复默认内容
                if (fragment.user?.isPersonal == true) {
                    SearchAppFragment.showContent(fragment)
                } else {
                    SearchAppFragment.showLoading(fragment)
                }
                false
            }
        }
        // The first flowOn runs debounce and the view-touching filter on Main, and the second runs
        // the network call on Default. A failed request is swallowed by catch, so that query emits
        // nothing and collection keeps going.
        flowValue
            .flowOn(Dispatchers.Main)
            .flatMapLatest { queryString ->
                // 根据结果Flow发起新的结果Flow
                flow {
                    // 查询网络的结果
                    emit(ApiService.holder.api.searchApps(queryString))
                }.catch { }
            }
            .flowOn(Dispatchers.Default)
            .collect(SearchResultCollector(fragment))
    }

    /**
     * 搜索结果收集器
     */
    class SearchResultCollector(private val fragment: SearchAppFragment) : FlowCollector<BaseModel<List<AppBean>>> {
        override suspend fun emit(value: BaseModel<List<AppBean>>) {
            // The current search text is read rather than the query that produced this result, so
            // a result arriving after the box was cleared shows the default screen.
            val trimmedEmpty = fragment.view?.findViewById<SearchView>(R.id.v_search)?.query?.trim()?.isEmpty() == true
            if (!trimmedEmpty) {
                val queryEmpty = fragment.view?.findViewById<SearchView>(R.id.v_search)?.query?.isEmpty() == true
                if (!queryEmpty) {
                    val data = value.data
                    // A null or empty result list counts as no result. It shows the app list again
                    // and the fail state, whose button opens the upload-app page.
                    if (data != null && data.size > 0) {
                        // 有结果时隐藏应用列表并展示搜索结果
                        fragment.appListFragment?.let {
                            // commitAllowingStateLoss lets the hide go through even after the
                            // activity has saved its state, where commit would throw.
                            fragment.activity?.supportFragmentManager?.beginTransaction()?.hide(it)?.commitAllowingStateLoss()
                        }
                        fragment.view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)?.showState(2, null)
                        fragment.adapter.apps = data
                        fragment.adapter.notifyDataSetChanged()
                        return
                    }
                    // 无结果时重新显示应用列表
                    fragment.appListFragment?.let {
                        fragment.activity?.supportFragmentManager?.beginTransaction()?.show(it)?.commitAllowingStateLoss()
                    }
                    fragment.view?.findViewById<MultiStateLayout>(R.id.layout_multi_state)
                        ?.showState(3, UploadAppClickListener(fragment))
                    return
                }
            }
            // Reached when the search text is blank or the view is gone. Personal users see the
            // content, and others see the loading state.
            if (fragment.user?.isPersonal == true) {
                SearchAppFragment.showContent(fragment)
            } else {
                SearchAppFragment.showLoading(fragment)
            }
        }
    }
}
