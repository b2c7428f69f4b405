/*
 * Wires the share button and the invitation block to their click listeners, then loads the share
 * link in the background into shareLink, which stays empty until that request succeeds.
 */
package com.talradex.tuntu.share

import app.net.api.ApiService
import app.share.ShareInvitationClickListener
import app.share.WeixinShareClickListener
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.util.launch

/**
 * 分享邀请: shares the member's invite link to WeChat and opens the invitation records.
 */
class ShareActivity : BaseActivity() {

    @JvmField
    var shareLink: String = ""

    override fun getLayoutId(): Int = R.layout.activity_share

    override fun initData() {
        `_$_findCachedViewById`(R.id.btn_share).setOnClickListener(WeixinShareClickListener(this))
        `_$_findCachedViewById`(R.id.cl_invitation_info).setOnClickListener(ShareInvitationClickListener(this))
        launch({ shareLink = ApiService.holder.api.getShareInfo().data!!.link })
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
