/*
 * On every change, whatever the value, asks the MainActivity hosting the fragment to refresh its
 * home tab.
 */
package app.speeder

import androidx.lifecycle.Observer
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.speeder.SpeederFragment

class SpeederActivityObserver(private val fragment: SpeederFragment) : Observer<Any?> {
	override fun onChanged(t: Any?) {
		(fragment.activity as MainActivity).refreshHomeTab()
	}
}
