package com.talradex.tuntu.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.base.LaunchCoroutine
import app.ui.CustomDialog
import app.util.AutoSizeActionCallback
import app.util.CopyUrlClickListener
import app.util.DismissClickListener
import app.util.GaEventErrorLogger
import app.util.GaEventPointJob
import app.util.GaPageViewJob
import app.util.NegativeClickListener
import app.util.PageViewErrorLogger
import app.util.PositiveClickListener
import app.util.ShareCircleClickListener
import app.util.ShareWeixinClickListener
import app.util.SingleClickListener
import app.util.VerifyDialogBridge
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.ShareInfo
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] off the main thread through LaunchCoroutine.run, whose error policy reports a
 * failure and then hands it to [error]. [x] runs when the block is cancelled.
 */
@JvmOverloads
fun launch(block: suspend () -> Unit, error: (suspend (Exception) -> Unit)? = null, x: (() -> Unit)? = null): Job {
    val cancelHandler: (suspend (Exception) -> Unit)? = if (x == null) null else { _ -> x() }
    return GlobalScope.launch(Dispatchers.IO) { LaunchCoroutine.run(block, cancelHandler, error) }
}

/**
 * Shows a short toast with the application context on the main thread.
 */
fun showToast(msg: String?) {
    GlobalScope.launch(Dispatchers.Main) { Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show() }
}

fun logE(msg: String?) {
    Log.e("tuntu", msg.toString())
}

// 事件
fun gaEventPoint(ctx: Context, map: MutableMap<String, String>) {
    @Suppress("UNCHECKED_CAST")
    launch({ GaEventPointJob(map)() }, GaEventErrorLogger(null) as suspend (Exception) -> Unit)
}

// 页面
fun gaEventPointPageView(ctx: Context, map: MutableMap<String, String>) {
    @Suppress("UNCHECKED_CAST")
    launch({ GaPageViewJob(map)() }, PageViewErrorLogger(null) as suspend (Exception) -> Unit)
}

/**
 * Named event to the analytics SDK.
 */
@JvmOverloads
fun trackEvent(ctx: Context, eventId: String, map: Map<String, String>? = null) {
    MobclickAgent.onEventObject(ctx, eventId, map)
}

fun getVersionName(ctx: Context): String {
    return ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
}

/** Compares dotted version names part by part as numbers, so "1.0.10" is newer than "1.0.9". */
fun compareVersionNames(a: String, b: String): Int {
    val x = a.split(".")
    val y = b.split(".")
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = (x.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(y.getOrNull(i)?.toIntOrNull() ?: 0)
        if (d != 0) return d
    }
    return 0
}

fun dpToPx(dp: Int): Int {
    return (dp * MyApplication.context.resources.displayMetrics.density + 0.5f).toInt()
}

fun hideKeyboard(activity: Activity, view: View) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Input setup: while the text selection menu is open, AutoSize converts density for it (see
 * AutoSizeActionCallback).
 */
fun setClearDrawable(editText: EditText) {
    editText.customSelectionActionModeCallback = AutoSizeActionCallback(editText)
}

/**
 * Clicks closer together than [time] ms are dropped (see SingleClickListener).
 */
@JvmOverloads
fun setSingleClick(view: View, time: Long = 800, block: (View) -> Unit) {
    view.setTag(R.id.view_tag_min_click_delay_time, time)
    view.setOnClickListener(SingleClickListener(view, block))
}

/**
 * Opens the captcha page in a dialog. The page answers through VerifyDialogBridge, which passes
 * the dialog and the result to [callback].
 */
fun showVerifyDialog(activity: Activity, callback: (Dialog, String) -> Unit) {
    val dialog = Dialog(activity)
    val webView = WebView(activity)
    webView.settings.javaScriptEnabled = true
    webView.addJavascriptInterface(VerifyDialogBridge(callback, dialog), "android")
    webView.loadUrl("https://service.example/views/captcha")
    dialog.setContentView(webView)
    dialog.show()
}

fun showShareDialog(activity: BaseActivity, shareInfo: ShareInfo, type: String) {
    val dialog = CustomDialog()
    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
    dialog.setLayoutRes(R.layout.dialog_share)
    dialog.cancelable = true
    dialog.gravity = Gravity.BOTTOM
    dialog.setViewOnclick(R.id.ll_copy_url, CopyUrlClickListener(activity, shareInfo))
    dialog.setViewOnclick(R.id.ll_circle_friends, ShareCircleClickListener(activity, shareInfo, dialog))
    dialog.setViewOnclick(R.id.ll_weixin, ShareWeixinClickListener(activity, shareInfo, dialog))
    dialog.setViewOnclick(R.id.tv_cancel, DismissClickListener(dialog))
    dialog.show(activity.supportFragmentManager)
}

/**
 * [callback] gets 1 for the confirm button and 0 for the cancel button. A [gravity] of 0 keeps
 * the layout's own gravity for the content.
 */
@JvmOverloads
fun showConfirmDialog(
    fm: FragmentManager,
    content: String,
    confirm: String,
    cancel: String? = null,
    gravity: Int = 0,
    callback: (Int) -> Unit
) {
    val dialog = CustomDialog()
    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    dialog.setLayoutRes(R.layout.dialog_login_layout)
    dialog.setTextById(R.id.dialog_title, content)
    dialog.setTextById(R.id.dialog_right_btn, confirm)
    if (cancel != null) {
        dialog.setTextById(R.id.dialog_left_btn, cancel)
    }
    if (gravity != 0) {
        dialog.customView?.findViewById<TextView>(R.id.dialog_title)?.gravity = gravity
    }
    dialog.setViewOnclick(R.id.dialog_right_btn, PositiveClickListener(callback, dialog))
    dialog.setViewOnclick(R.id.dialog_left_btn, NegativeClickListener(callback, dialog))
    dialog.show(fm)
}
