/*
 * Renders one order that arrives in the intent extra "data": its number, amount, the user's coin
 * balance, pay state, bought packages, device counts, card expiry and timestamps. Sections whose
 * data is missing or empty are hidden. For unpaid orders the action button is styled and shown.
 * Clicks on it go to PayButtonClickListener, and the view model's payResult is observed through
 * PayResultObserver; both are given this activity.
 */
package com.talradex.tuntu.ui.my.orders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.orders.viewmodel.BuyOrderAdapter
import app.orders.viewmodel.OrderItemSpacingDecoration
import app.orders.viewmodel.PayButtonClickListener
import app.orders.viewmodel.PayOrderViewModel
import app.orders.viewmodel.PayResultObserver
import app.ui.device.DeviceCountAdapter
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseVmActivity
import com.talradex.tuntu.model.OrderRecord
import com.talradex.tuntu.model.User
import com.talradex.tuntu.widget.MediumBoldTextView

class OrderDetailActivity : BaseVmActivity<PayOrderViewModel>() {

    /**
     * A public field, so any object given this activity can read the order being shown.
     */
    @JvmField
    var orderRecord: OrderRecord? = null

    override fun getViewModelClass(): Class<PayOrderViewModel> {
        return PayOrderViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492927)

        // The starting intent must carry an OrderRecord under "data"; a missing or different value
        // makes this cast throw.
        orderRecord = intent.getSerializableExtra("data") as OrderRecord

        findViewById<TextView>(R.id.order_number).text = resources.getString(R.string.order_number).format(orderRecord?.orderNo)

        findViewById<MediumBoldTextView>(R.id.tv_sum).text = orderRecord?.realCoin.toString()
        // Shows "0" when the user has no resource record or no coin value.
        findViewById<TextView>(R.id.tv_have_gold).text = resources.getString(R.string._have_gold).format(User.getUser().user_resource?.coin ?: "0")

        // payStatus 2: paid, 1: waiting for payment
        when(orderRecord?.payStatus) {
            // For a paid order the button is hidden, so the click listener set below cannot be
            // reached. Any other payStatus leaves all three views as the layout declares them.
            2 -> {
                findViewById<TextView>(R.id.tv_paid_label).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_next).visibility = View.GONE
                findViewById<TextView>(R.id.tv_have_gold).visibility = View.GONE
            }
            1 -> {
                findViewById<TextView>(R.id.tv_paid_label).visibility = View.GONE
                // The also block runs first, giving the button its background and label, and only
                // then is VISIBLE assigned.
                findViewById<ConstraintLayout>(R.id.cl_next).visibility = View.VISIBLE.also {
                    val gradientDrawable = GradientDrawable()
                    // Converts 8dp to pixels, rounded to nearest: at density 3 this is 24 + 0.5 =
                    // 24.5, truncated to 24px.
                    gradientDrawable.cornerRadius = (MyApplication.context.resources.displayMetrics.density * 8f + 0.5f).toInt().toFloat()
                    gradientDrawable.setColor(Color.parseColor("#EF6C42"))
                    findViewById<ConstraintLayout>(R.id.cl_next).background = gradientDrawable
                    findViewById<TextView>(R.id.tv_next).text = "确认支付"
                }
            }
        }

        findViewById<ConstraintLayout>(R.id.cl_next).setOnClickListener(PayButtonClickListener(this))

        val packages = orderRecord?.detail?.appPackage
        if(packages.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_choose_service).visibility = View.GONE
        }else {
            // Shows the package count, so three packages give "x3".
            findViewById<TextView>(R.id.tv_num_piece).text = "x" + packages.size
            findViewById<RecyclerView>(R.id.rv)?.apply {
                layoutManager = LinearLayoutManager(this@OrderDetailActivity,LinearLayoutManager.HORIZONTAL,false)
                setHasFixedSize(true)
                addItemDecoration(OrderItemSpacingDecoration(this@OrderDetailActivity))
                // Each package becomes a [title, pic] pair; a null title or pic makes !! throw.
                adapter = BuyOrderAdapter(packages.map { listOf(it.title!!, it.pic!!) })
            }
        }

        val deviceList = orderRecord?.detail?.os_types
        if(deviceList.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_choose_device).visibility = View.GONE
        }else {
            findViewById<RecyclerView>(R.id.rv_bind)?.apply {
                layoutManager = LinearLayoutManager(this@OrderDetailActivity,LinearLayoutManager.VERTICAL,false)
                setHasFixedSize(true)
                // Each device type becomes a [name, num, type] row.
                adapter =
                    DeviceCountAdapter(deviceList.map { gear -> listOf(gear.name,gear.num, gear.type) }, false)
            }
        }

        val card = orderRecord?.detail?.card_types
        // The section is hidden when card_types is null or has no id; otherwise the expiry time is
        // shown with an icon.
        if(card?.id == null) {
            findViewById<ConstraintLayout>(R.id.cl_aut_time).visibility = View.GONE
        }else {
            findViewById<TextView>(R.id.tv_card_time).text = orderRecord?.expiredAt
            val drawable = resources.getDrawable(2131623965)

            // setCompoundDrawables draws with the drawable's own bounds, so the 50x50 pixel box
            // must be set first or the icon has no size.
            drawable.setBounds(0, 0, 50, 50)
            findViewById<TextView>(R.id.tv_card_time).setCompoundDrawables(drawable, null, null, null)
        }
        findViewById<TextView>(R.id.tv_info_create_time).text = resources.getString(R.string.order_info_create_time).format(orderRecord?.createdAt)
        findViewById<TextView>(R.id.tv_info_pay_time).text = resources.getString(R.string.order_info_pay_time).format(orderRecord?.updatedAt)

        // Observed with this activity as lifecycle owner, so results arrive only while it is
        // active.
        getViewModel().payResult.observe(this, PayResultObserver(this))

    }



}
