/*
 * Lists the invited users: the RecyclerView gets its adapter over an empty list at once, a
 * background request fetches the records, and on the UI thread they are appended and
 * InvitationRefresher runs.
 */
package com.talradex.tuntu.share

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import app.share.InvitationRefresher
import app.share.InviteUserAdapter
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.InviteUserItem
import com.talradex.tuntu.util.launch

/**
 * 邀请记录: the users this member invited, with the reward each one brought.
 */
class ActivityInivtationDetails : BaseActivity() {

    /**
     * The same list object the adapter holds, so appending to it feeds the rows on screen.
     */
    private val items = mutableListOf<InviteUserItem>()

    override fun getLayoutId(): Int = R.layout.activity_inivtation_details

    override fun initData() {
        val rv = `_$_findCachedViewById`(R.id.rv) as RecyclerView
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = InviteUserAdapter(items)
        launch({
            val record = ApiService.holder.api.getInvitedRecord()
            // A null data throws here, off the UI thread, before any item is added.
            val newItems = record.data!!.items
            runOnUiThread {
                items.addAll(newItems)
                InvitationRefresher(this).run()
            }
        })
    }
}
