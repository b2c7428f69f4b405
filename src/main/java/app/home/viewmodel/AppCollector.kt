package app.home.viewmodel

import androidx.viewpager.widget.ViewPager
import com.talradex.tuntu.R
import com.talradex.tuntu.model.AppBean
import kotlinx.coroutines.flow.FlowCollector

// Refreshes the speed-up state of the page currently shown whenever the activity's app flow emits.
class AppCollector (private val fragment: IndexFragment) : FlowCollector<AppBean> {
    override suspend fun emit(value: AppBean) {
             // Does nothing before the page list is built; falls back to the initial tab when the
             // view is gone.
             fragment.pages?.let {
                val vp = fragment.view?.findViewById<ViewPager>(R.id.vp)
                val fragment = it[vp?.currentItem ?: IndexFragment.INITIAL_TAB]
                fragment?.updateSpeedingState()
            }

    }


}
