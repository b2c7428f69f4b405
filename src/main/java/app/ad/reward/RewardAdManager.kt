/*
 * Loads a rewarded video ad for an activity, shows it once it is cached, and sends a message
 * string to the callback when the ad closes. loadAd builds a GMRewardAd and attaches
 * rewardListener to it. It then requests the ad with a slot that carries the user id, the login
 * token as custom data and the given orientation, and loadCallback starts showing the ad when
 * caching finishes. onRewardVerify may replace message before onRewardedAdClosed passes it on.
 * AutoSize's design width is set to 360 just before showing, and back to 720 on close, show
 * failure or video error.
 */
package app.ad.reward

import com.talradex.tuntu.util.showToast
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.google.gson.Gson
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.User
import me.jessyan.autosize.AutoSizeConfig

/**
 * activity and callback are nullable; toasts, resource lookups, hideLoading and the final callback
 * are skipped when they are null.
 */
class RewardAdManager(private var activity: BaseActivity?, private var callback: ((String) -> Unit)?) {

  //激励广告
  private var rewardAd: GMRewardAd? = null

  //是否验证激励成功
  private var rewardVerified: Boolean = false

  /**
   * Default text handed to callback on close, read once at construction; onRewardVerify overwrites
   * it only when server-side verification fails with a recognized reason.
   */
  private var message = activity?.resources?.getString(2131821528) ?: ""

  /**
   * Each call creates a new GMRewardAd and replaces the stored one, but rewardVerified and message
   * carry over from earlier calls.
   */
  fun loadAd(orientation: Int) {
    //初始化激励广告
    rewardAd = GMRewardAd(activity, "YOUR_REWARD_AD_UNIT_ID").apply {
      // The listener is attached before loading, so show, close and verify events for this
      // instance reach rewardListener.
      setRewardAdListener(rewardListener)
    }
    //随广告请求传递的自定义数据，包含用户token
    val customData = mutableMapOf<String, String>()
    val extraInfo = mutableMapOf<String, Any>()
    extraInfo["token"] = User.getLoginToken()
    // The token is wrapped as a JSON object, e.g. {"token":"abc"}, and that JSON string is sent as
    // the gromoreExtra custom data entry.
    val extraInfoStr = Gson().toJson(extraInfo)
    customData["gromoreExtra"] = extraInfoStr

    //创建广告请求参数AdSlot
    val adSlot = GMAdSlotRewardVideo.Builder()
      //广点通、百青藤可多传参数
      .setMuted(false)//激励声音静音设置
      .setVolume(1f)//0-1
      .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
      .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
      .setUserID(User.getUser().id.toString())
      .setCustomData(customData)
      .setOrientation(orientation)
      .build()
    //加载广告
    rewardAd?.loadAd(adSlot, loadCallback)
  }

  //加载激励广告的回调接口
  private val loadCallback = object : GMRewardedAdLoadCallback {
    // A failed load shows the error toast and hides the loader, but callback is never invoked on
    // this path.
    override fun onRewardVideoLoadFail(error: AdError) {
      activity?.resources?.getString(R.string.cannot_get_ad_reward_code_error)?.let {
        showToast(it)
      }
      activity?.hideLoading()
    }

    //回调proxy广告加载成功，由于广告已缓存到本地，此时调用showRewardAd可以进行广告展示。
    override fun onRewardVideoCached() {
      // Narrows the design width while the ad is on screen; the listener restores 720 on close,
      // show failure or video error.
      AutoSizeConfig.getInstance().designWidthInDp = 360
      rewardAd?.showRewardAd(activity)
    }

    //回调proxy广告加载成功
    override fun onRewardVideoAdLoad() {
    }
  }

  //激励广告的监听
  private val rewardListener = object : GMRewardedAdListener {
    override fun onRewardClick() {
    }

    // The loading indicator stays up until the ad is actually visible.
    override fun onRewardedAdShow() {
      activity?.hideLoading()
    }

    override fun onRewardedAdShowFail(error: AdError) {
      AutoSizeConfig.getInstance().designWidthInDp = 720
      activity?.hideLoading()
    }

    //广告关闭方法
    override fun onRewardedAdClosed() {
      AutoSizeConfig.getInstance().designWidthInDp = 720
      activity?.hideLoading()
      // callback gets message whether or not the reward was verified, so the caller can tell the
      // outcomes apart only by the text.
      callback?.invoke(message)
    }

    //播放成功的回调
    override fun onVideoComplete() {
    }

    //播放错误的回调
    override fun onVideoError() {
      AutoSizeConfig.getInstance().designWidthInDp = 720
      activity?.hideLoading()
    }

    //跳过播放的回调
    override fun onSkippedVideo() {
      activity?.hideLoading()
    }

    //穿山甲激励视频服务器验证回调方法，isGroMoreServerSideVerify为true，rewardVerify()方法才生效
    override fun onRewardVerify(rewardItem: RewardItem) {
      val map = rewardItem.customData
      val isServerVerify = map["isGroMoreServerSideVerify"]
      // Verification is acted on only when the reward's custom data flags server-side verification
      // as true; otherwise rewardVerified and message stay as they were.
      if (isServerVerify != null
        && isServerVerify == true
      ) {
        rewardVerified = rewardItem.rewardVerify()
        if (!rewardVerified) {
          val reason = map["reason"] as Int
          // Each of the three listed reason codes swaps message for its own string, e.g. 40002
          // selects cannot_get_ad_reward_limit; any other code keeps the current text.
          when (reason) {
            50001 -> message = activity?.resources?.getString(R.string.cannot_get_ad_reward) ?: ""
            40001 -> message = activity?.resources?.getString(R.string.cannot_get_ad_reward_code_error) ?: ""
            40002 -> message = activity?.resources?.getString(R.string.cannot_get_ad_reward_limit) ?: ""
          }
        }
      }
    }
  }
}
