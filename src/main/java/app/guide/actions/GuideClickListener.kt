/*
 * Handles a tap on a guide dot: the view's Int tag is the page index, which both highlights that
 * dot and moves the pager there.
 */
package app.guide.actions

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.guide.GuideActivity

class GuideClickListener(private val activity: GuideActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val defaultIndex = view.tag as Int
        activity.updateDots(defaultIndex)

        activity.findViewById<ViewPager>(R.id.vp).currentItem = view.tag as Int
    }
}
