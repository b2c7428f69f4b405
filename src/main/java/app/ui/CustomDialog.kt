/*
 * Wraps a caller-supplied view in a DialogFragment that is set up through chained setters and then
 * shown with show. setLayoutRes or setCustomView supplies customView, and setTextById,
 * setViewOnclick and the cached lookup all act on that view, so one of those two must be called
 * first. onCreateView hands customView to the fragment. onStart copies gravity, dim amount, size
 * and cancelable onto the dialog window, so changes to those fields take effect on each start.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talradex.tuntu.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSizeCompat

class CustomDialog : DialogFragment() {

    @JvmField
    var customView: View? = null
    @JvmField
    var widthDp: Int = 0
    @JvmField
    var heightDp: Int = 0
    @JvmField
    var gravity: Int = Gravity.CENTER
    private var dimAmount: Float = 0.5f
    @JvmField
    var cancelable: Boolean = false
    private lateinit var mContext: Context
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Density is adapted on the application resources before inflating, so the layout's dimensions
     * resolve against the 720-unit design width; inflating with a null parent leaves the view
     * unattached.
     */
    fun setLayoutRes(@LayoutRes resId: Int): CustomDialog {
        AutoSizeCompat.autoConvertDensity(
            MyApplication.context.resources,
            720f,
            true
        )
        customView = LayoutInflater.from(MyApplication.context).inflate(resId, null)
        return this
    }

    fun setTextById(id: Int, text: CharSequence): CustomDialog {
        customView?.findViewById<TextView>(id)?.text = text
        return this
    }

    fun setCustomView(view: View): CustomDialog {
        customView = view
        return this
    }

    fun setViewOnclick(id: Int, l: (View) -> Unit): CustomDialog {
        // The listener is set asynchronously: after 100 ms the main thread looks the view up, and
        // if customView is still null or lacks the id at that moment, nothing is attached.
        GlobalScope.launch {
            delay(100)
            withContext(Dispatchers.Main) {
                customView?.findViewById<View>(id)?.setOnClickListener { l(it) }
            }
        }
        return this
    }

    /**
     * Only found views are cached; the cache is cleared with the view.
     */
    fun `_$_findCachedViewById`(id: Int): View? {
        return viewCache[id] ?: customView?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun show(manager: FragmentManager): CustomDialog {
        val ft = manager.beginTransaction()
        // Showing an instance that is already added first removes it at once and detaches
        // customView from its old parent, because a view that still has a parent cannot be
        // returned again from onCreateView.
        if (this.isAdded) {
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss()
            (customView?.parent as? ViewGroup)?.removeView(customView)
        }
        ft.add(this, System.currentTimeMillis().toString())
        ft.commitAllowingStateLoss()
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoSizeCompat.autoConvertDensity(super.getResources(), 720f, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return customView ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        AutoSizeCompat.autoConvertDensity(super.getResources(), 720f, true)
        dialog?.window?.apply {
            val lp = attributes
            lp.gravity = gravity
            lp.dimAmount = dimAmount // 背景不要完全变黑，可根据情况调整
            // Zero means wrap content; otherwise dp are converted to pixels and rounded, e.g. 301
            // dp at density 1.5 gives 451.5 + 0.5 = 452 px.
            lp.width = if (widthDp == 0) WindowManager.LayoutParams.WRAP_CONTENT else (widthDp * mContext.resources.displayMetrics.density + 0.5f).toInt()
            lp.height = if (heightDp == 0) WindowManager.LayoutParams.WRAP_CONTENT else (heightDp * mContext.resources.displayMetrics.density + 0.5f).toInt()
            attributes = lp
        }
        isCancelable = cancelable
    }

}
