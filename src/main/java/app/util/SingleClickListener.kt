/*
 * Drops rapid repeat clicks by keeping the last click time in a tag on the wrapped view.
 */
package app.util

import android.view.View
import com.talradex.tuntu.R

class SingleClickListener(
    val view: View,
    val block: (view: View) -> Unit
): View.OnClickListener {

    override fun onClick(v2: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = (view.getTag(R.id.view_tag_last_click_time) as Long?) ?: 0L
        // Without a delay tag the threshold is -1, so every click passes.
        val minClickDelayTime = (view.getTag(R.id.view_tag_min_click_delay_time) as Long?) ?: -1L

        val isSplitClick = (currentClickTime - lastClickTime) >= minClickDelayTime
        // Stored even for ignored clicks: with a 500 ms delay, taps at 1000 and 1300 run then
        // skip, and the next accepted tap is at 1800 or later.
        view.setTag(R.id.view_tag_last_click_time, currentClickTime)
        if (isSplitClick) {
            block(view)
        }
    }
}
