/*
 * Ignores the observed value and, on each change, calls refresh on the MainActivity hosting the
 * fragment.
 */
package app.speeder

import androidx.lifecycle.Observer
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.ui.speeder.SpeederFragment

class SpeederIdObserver(private val fragment: SpeederFragment) : Observer<Any?> {
	override fun onChanged(t: Any?) {
		(fragment.activity as MainActivity).refresh()
	}
}
