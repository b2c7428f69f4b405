/*
 * Copies each share info the observed data emits onto the fragment's activity, cast to
 * BaseActivity; null is stored as is.
 */
package app.home.viewmodel

import androidx.lifecycle.Observer
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.ShareInfo
import com.talradex.tuntu.ui.home.NavHostFragment

class ShareInfoObserver(
	private val fragment: NavHostFragment
): Observer<ShareInfo?> {

	override fun onChanged(info: ShareInfo?) {
		(fragment.activity as BaseActivity).shareInfo = info
	}
}
