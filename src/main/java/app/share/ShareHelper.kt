/*
 * Shares a titled link either by copying it to the clipboard or through a Umeng ShareAction to
 * WeChat, and claims a share reward once a share completes. share is the entry point; on the Umeng
 * path it attaches the companion's single shareListener, whose onResult calls addTime, which sends
 * the claim request through launch. The copy path returns before any listener is set, so copying a
 * link never claims the reward.
 */
package app.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.net.api.ApiService
import com.talradex.tuntu.util.launch
import com.talradex.tuntu.util.logE
import com.talradex.tuntu.util.showToast
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * 分享: "weixin" (WeChat chat), "circle" (WeChat Moments) through Umeng, "copyurl" copies the link.
 */
class ShareHelper {

    companion object {

        fun share(activity: Activity, type: String, title: String?, desc: String?, link: String?) {
            // Any other type goes to Umeng, where "circle" picks Moments and every other string,
            // unknown ones included, becomes a WeChat chat share.
            if (type == "copyurl") {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // title is only the clip's label; the copied text is link.
                clipboard.setPrimaryClip(ClipData.newPlainText(title, link))
                showToast("复制成功")
                return
            }
            val web = UMWeb(link)
            web.setTitle(title)
            web.setDescription(desc)
            ShareAction(activity)
                .setPlatform(if (type == "circle") SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(shareListener)
                .share()
        }

        /**
         * Claims the share reward; a failure is only logged (AddTimeErrorHandler).
         */
        fun addTime() {
            @Suppress("UNCHECKED_CAST")
            launch({ ApiService.holder.api.claimShareReward() }, AddTimeErrorHandler(null) as suspend (Exception) -> Unit)
        }

        /**
         * Only a completed share claims the reward.
         */
        val shareListener = object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA) {
            }

            override fun onResult(platform: SHARE_MEDIA) {
                addTime()
            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
                logE("share error:" + t?.message)
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                logE("share cancel")
            }
        }
    }
}
