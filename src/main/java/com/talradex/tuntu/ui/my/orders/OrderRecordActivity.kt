/*
 * Lists recharge records in a RecyclerView inside a SmartRefreshLayout that supports
 * pull-to-refresh and load-more. onCreate starts the first load through the view model. It then
 * observes rechargeRecords and loadedRecords with observers given this activity, and wires header,
 * footer and listeners that also receive the activity. The adapter and the records list are public
 * fields, so any code holding the activity can reach them.
 */
package com.talradex.tuntu.ui.my.orders

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.orders.viewmodel.OrderListObserver
import app.orders.viewmodel.OrderRecordLoadMoreListener
import app.orders.viewmodel.OrderRecordRefreshListener
import app.orders.viewmodel.OrderRecordViewModel
import app.orders.viewmodel.RechargeListObserver
import app.orders.viewmodel.RechargeRecordAdapter
import app.orders.viewmodel.RefreshRechargeCoroutine
import app.orders.viewmodel.RefreshRechargeErrorHandler
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseVmActivity
import com.talradex.tuntu.model.RechargeRecord
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talradex.tuntu.util.launch
import me.jessyan.autosize.AutoSizeCompat

class OrderRecordActivity : BaseVmActivity<OrderRecordViewModel>() {

    override fun getViewModelClass() = OrderRecordViewModel::class.java

    @JvmField
    var adapter: RechargeRecordAdapter? = null
    @JvmField
    val records = mutableListOf<RechargeRecord>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492928)
        launch({ RefreshRechargeCoroutine(getViewModel()) }, RefreshRechargeErrorHandler(getViewModel(), null) as suspend (Exception) -> Unit)

        getViewModel().rechargeRecords.observe(this, OrderListObserver(this))
        getViewModel().loadedRecords.observe(this, RechargeListObserver(this))

        findViewById<SmartRefreshLayout>(R.id.srl)?.apply {
            // The header and footer are created while density is adapted to a 720 design size not
            // based on width. The global setting is restored right after, so views built later are
            // unaffected.
            AutoSizeCompat.autoConvertDensity(resources, 720F, false)

            setRefreshHeader(ClassicsHeader(this@OrderRecordActivity))
            setRefreshFooter(ClassicsFooter(this@OrderRecordActivity))

            AutoSizeCompat.autoConvertDensityOfGlobal(resources)

            // Each listener class does the other's job by its name: OrderRecordLoadMoreListener
            // refreshes page 1, OrderRecordRefreshListener loads the next page.
            setOnRefreshListener(OrderRecordLoadMoreListener(this@OrderRecordActivity))
            setOnLoadMoreListener(OrderRecordRefreshListener(this@OrderRecordActivity))
        }

        findViewById<RecyclerView>(R.id.rv_order)?.apply {
            layoutManager =
                LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The adapter is also stored in the activity's field, so code given the activity can
            // reach it.
            adapter = RechargeRecordAdapter().also { this@OrderRecordActivity.adapter = it }
        }


    }
}
