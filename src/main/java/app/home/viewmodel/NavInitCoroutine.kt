/*
 * Collects the host activity's app state flow and, for each emitted app, stores it on the fragment
 * and redraws the speeder panel. An app with empty name and logo gets an add-game button; any
 * other app becomes the only entry in apps and gets the enter-game or change-game state. Non-empty
 * apps then refresh the detail fragment and may start acceleration.
 */
package app.home.viewmodel

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.home.NavHostFragment

internal suspend fun NavHostFragment.navInitCoroutine() {
	// Without an activity there is no flow to collect, so nothing is drawn.
	val act = mainActivity ?: return
	val flow = act.appStateFlow
	flow.collect { app ->
		this.app = app
		when {
			app.name.isEmpty() && app.logo.isEmpty() -> {
				// 没有游戏信息，显示：添加游戏
				view?.findViewById<TextView>(R.id.tv_app_name)?.text = this.app?.name
				view?.findViewById<ImageView>(R.id.iv_speed_bg)?.visibility = View.GONE
				view?.findViewById<TextView>(R.id.tv_mask_hint)?.text = "添加游戏"
				view?.findViewById<AppCompatImageView>(R.id.iv_app_icon)?.setImageResource(0)
				view?.findViewById<AppCompatButton>(R.id.bt_speeder)?.apply {
					text = this.resources.getString(R.string.add_game)
					setTextColor(Color.parseColor("#5D6878"))
					val drawable = GradientDrawable().apply {
						// 12dp, rounded to whole pixels
						cornerRadius = (MyApplication.context.resources.displayMetrics.density * 12.0f + 0.5f).toInt().toFloat()
						setColor(Color.parseColor("#2C3138"))
					}
					background = drawable
				}
			}
			else -> {
				apps.clear()
				this.app?.let { apps.add(it) }
				// A failed start shows the change-game view even while accelerating.
				if (NavHostFragment.accelerating && !NavHostFragment.startFailed) {
					// 正在加速
					showEnterGameState()
				} else {
					showChangeGameState()
				}
			}
		}
		// Repeats the placeholder test so an empty app skips the refresh and auto-start.
		if (app.name.isEmpty() && app.logo.isEmpty()) return@collect
		detailFragment?.refreshApps()
		// Starts only if pre-speed is set and speeding is not already on.
		if (app.is_pre_speed && !app.is_speeding) startAcceleration()
	}
}
