/*
 * Shows system information. Creation starts SysInfoFetcher on this activity, sets up a vertical
 * list backed by a PairAdapter with spaced rows, and hands taps on the cl view to
 * RefreshClickListener. onPause cancels any running animator.
 */
package com.talradex.tuntu.ui.device

import com.talradex.tuntu.util.launch
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.device.PairAdapter
import app.ui.device.RefreshClickListener
import app.ui.device.SysInfoFetcher
import app.view.SpaceItemDecoration
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity

class SysActivity : BaseActivity() {
    var testAdapter: PairAdapter? = null
    @JvmField var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sys)

        launch(
            { SysInfoFetcher(this).fetch() }
        )

        // The safe call skips all list setup when rv_test is missing, which leaves testAdapter
        // null.
        findViewById<RecyclerView>(R.id.rv_test)?.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView.setHasFixedSize(true)
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val color = Color.parseColor("#F6F6F6")
            // This is the 28 dp gap below each row, in pixels. At density 3, 28 × 3 + 0.5 = 84.5,
            // truncated to 84.
            val height = (28.0f * resources.displayMetrics.density + 0.5f).toInt()
            recyclerView.addItemDecoration(SpaceItemDecoration(
                color = color,
                bottom = height
            ))
            testAdapter = PairAdapter()
            recyclerView.adapter = testAdapter
        }

        findViewById<ConstraintLayout>(R.id.cl)?.setOnClickListener(
            RefreshClickListener(this)
        )
    }

    override fun onPause() {
        super.onPause()
        // After cancelling and clearing, a paused screen holds no animator; one must be assigned
        // again before the next animation.
        animator?.cancel()
        animator = null
    }

    companion object {
        const val initialCount = 0
    }
}
