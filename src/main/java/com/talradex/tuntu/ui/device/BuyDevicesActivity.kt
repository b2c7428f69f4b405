/*
 * Lets the user pick device quantities and a card type, then pay. onCreate fills the header texts
 * from the current User and loads OS types and card types in one launch block. It may preselect
 * the default card, then shows both lists on the main thread. Card taps and quantity changes
 * update the public selection fields, show loading and start a BuyDevicesPriceRequest on this
 * activity. ConfirmOrderClickListener handles the pay area.
 */
package com.talradex.tuntu.ui.device

import com.talradex.tuntu.util.logE
import com.talradex.tuntu.util.launch
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import app.ui.device.BuyDevicesPriceRequest
import app.ui.device.ConfirmOrderClickListener
import app.ui.device.DeviceAdapter
import app.ui.device.PriceErrorCoroutine
import app.buyservice.order.CardTypeAdapter
import app.util.SpanTextBuilder
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.CardType
import com.talradex.tuntu.model.DeviceX
import com.talradex.tuntu.model.User
import com.talradex.tuntu.widget.MediumBoldTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BuyDevicesActivity : BaseActivity() {
    /**
     * Created empty on first access through getDeviceAdapter; the loaded devices are assigned to
     * it once both API calls have returned.
     */
    private val deviceAdapterLazy by lazy { DeviceAdapter(mutableListOf()) }
    private val cardAdapterLazy by lazy { CardTypeAdapter() }
    /**
     * Amount shown in tv_sum. It starts at initialSelection (0), then follows the tapped or
     * default card's real_coin through toInt, and drops to 0 when a tap leaves no card selected.
     */
    var selectedAmount: Int = initialSelection
    @JvmField var selectedCard: CardType? = null
    @JvmField var deviceList: MutableList<DeviceX> = mutableListOf()
    var cardList: MutableList<CardType> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.tv_next).text = "支付"

        findViewById<MediumBoldTextView>(R.id.tv_sum).text = selectedAmount.toString()

        findViewById<TextView>(R.id.tv_have_gold).text = "可用金币${User.getUser().user_resource?.coin ?: 0}"

        val view = findViewById<TextView>(R.id.tv_time_content)
        val builder = SpanTextBuilder("截至时间:")
        builder.foregroundColor = Color.parseColor("#757575")
        builder.setText(User.getUser().user_resource?.expired_at.toString())
        builder.foregroundColor = Color.parseColor("#2D2D2D")
        builder.flush()
        view.text = builder.builder
        launch({
            // Device types load first; the card request runs only after the device list has been
            // filled.
            val data = ApiService.holder.api.getOsTypes().data?.items!!
            deviceList.addAll(data)
            val cardType = ApiService.holder.api.getCardTypeAmount(mapOf("type" to 4))
            cardList.addAll(cardType.data?.items!!)
            // Preselect the default card when expired_time is not positive
            if (User.getUser().expired_time!! <= 0){
                // Leaves the selection as it is when no card has is_default == 1.
                cardList.firstOrNull { it.is_default == 1 }?.let {
                    selectedCard = it
                    selectedAmount = it.amount.real_coin.toInt()
                }
            }
            // Show the loaded lists on the main thread
            GlobalScope.launch(Dispatchers.Main) {
                getDeviceAdapter().devices = deviceList
                getDeviceAdapter().notifyDataSetChanged()
                getCardAdapter().cardTypes = cardList
                getCardAdapter().notifyDataSetChanged()
                // Repainted here because preselecting the default card may have changed
                // selectedAmount since the first paint in onCreate.
                findViewById<MediumBoldTextView>(R.id.tv_sum).text = selectedAmount.toString()
            }
        }, {
            logE("getDeviceList() ${it.message}")
        })

        val lp = GradientDrawable()
        val f1 = MyApplication.context.resources.displayMetrics.density
        // The corner radius is 8 dp converted to whole pixels. At density 3, 8 × 3 + 0.5 = 24.5,
        // truncated to 24.
        lp.setCornerRadius((8.0f * f1 + 0.5f).toInt().toFloat())
        lp.setColor(Color.parseColor("#EF6C42"))
        findViewById<ConstraintLayout>(R.id.cl_next).background = lp


        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_time).layoutManager =
            LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)


        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_time).adapter = getCardAdapter()
        // pos indexes cardList directly, so it relies on the adapter listing cards in cardList's
        // order. The card's is_select flag decides between selecting it and clearing the
        // selection.
        getCardAdapter().setItemClickListener { pos ->
            if (cardList[pos].is_select) {
                selectedCard = cardList[pos]
                selectedAmount = cardList[pos].amount.real_coin.toInt()
            } else {
                selectedCard = null
                selectedAmount = 0
            }

            showLoading()

            launch(
                { BuyDevicesPriceRequest(this).request() }, PriceErrorCoroutine(null) as suspend (Exception) -> Unit
            )
        }

        findViewById<RecyclerView>(R.id.rv_device).also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.setHasFixedSize(true)
            it.adapter = getDeviceAdapter()
        }
        getDeviceAdapter().apply {
            // position indexes deviceList. The new count is stored on that device before a price
            // request is started, the same way a card tap does, and the third argument is ignored.
            amountChangeListener = { position, newNum, _ ->
                deviceList[position].num = newNum
                showLoading()
                launch(
                    { BuyDevicesPriceRequest(this@BuyDevicesActivity).request() }, PriceErrorCoroutine(null) as suspend (Exception) -> Unit
                )
            }
        }

        // The listener is given the whole activity, so it can reach the public selection fields
        // and lists when the pay area is tapped.
        findViewById<ConstraintLayout>(R.id.cl_next).setOnClickListener(
            ConfirmOrderClickListener(this)
        )
    }

    /**
     * onCreate looks up views right after super.onCreate with no setContentView of its own, so it
     * depends on this layout being in place by then.
     */
    override fun getLayoutId(): Int = R.layout.activity_buy_devices

    companion object {
        const val initialSelection = 0
    }

    /**
     * Called once a price request is done: ends the loading shown for it. The sum text itself is
     * set by the runnable the request posts.
     */
    fun updateSum() {
        hideLoading()
    }

    /**
     * Returns the same lazily created adapter on every call; the first call creates it.
     */
    fun getDeviceAdapter(): DeviceAdapter {
        return deviceAdapterLazy
    }

    fun getCardAdapter(): CardTypeAdapter {
        return cardAdapterLazy
    }
}
