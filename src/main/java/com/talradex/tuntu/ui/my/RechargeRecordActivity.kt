/*
 * Lists recharge records: onCreate attaches an adapter built over the records list to the
 * RecyclerView, then one request fills that list and posts a refresh to the view.
 */
package com.talradex.tuntu.ui.my

import com.talradex.tuntu.util.launch
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.RechargeRecord
import app.net.api.ApiService
import ui.my.RechargeRecordAdapter
import ui.my.RefreshAdapterRunnable

class RechargeRecordActivity : BaseActivity() {

    /**
     * Handed to the adapter while still empty; only the request in onCreate adds to it.
     */
    private val records: MutableList<RechargeRecord> = mutableListOf()
    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_record_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rv_plan = findViewById<RecyclerView>(R.id.rv)
        val lm = LinearLayoutManager(rv_plan.context)
        val prdAdapterTypeTwo = RechargeRecordAdapter(records)
        rv_plan.layoutManager = lm
        rv_plan.adapter = prdAdapterTypeTwo
        launch({
            val product = ApiService.holder.api.getRechargeRecords(1, 10)
            // Throws when data or items is null, so nothing is added and no refresh is posted.
            records.addAll(product.data?.items!!)
            // post runs the runnable on the main thread, after the new records are already in the
            // list.
            findViewById<RecyclerView>(R.id.rv)?.post(
                RefreshAdapterRunnable(this@RechargeRecordActivity)
            )
        }, { e ->
            e.message.toString()
        })
    }

}
