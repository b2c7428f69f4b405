/*
 * Lets the user choose a card type to pay for with coins and shows the available coin balance. On
 * create it reads OS types and resource packs from the intent extras and fetches card types
 * through ApiService. For a user whose expired_time is 0 or less, it preselects the first default
 * card. Item clicks keep selectedCardType and the shown sum in step. The pay button passes this
 * activity to BuyAuthTimeClickListener, which can read the public selection fields.
 */
package com.talradex.tuntu.ui.my

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import app.buyservice.order.CardTypeAdapter
import ui.my.BuyAuthTimeClickListener
import ui.my.BuyAuthTimeRefreshTask
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.AppPackage
import com.talradex.tuntu.model.CardType
import com.talradex.tuntu.model.CardTypeList
import com.talradex.tuntu.model.OsType
import com.talradex.tuntu.model.User
import com.talradex.tuntu.widget.MediumBoldTextView
import com.talradex.tuntu.util.launch

class BuyAuthTimeActivity : BaseActivity() {
    var selectedCardType : CardType? = null // 选中的卡密
    /**
     * Stays 0 until a default card is preselected; item clicks change selectedCardType but leave
     * this value as it is.
     */
    @JvmField
    var selectedAmount = 0
    private var osTypes : List<OsType>? = null
    private var appPackages : List<AppPackage>? = null

    private val cardTypes = mutableListOf<CardType>()
    private val cardAdapter = CardTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_buy_authtimes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_next).text = "支付"
        val tv = findViewById<TextView>(R.id.tv_have_gold)
        // A missing user_resource or coin falls back to 0, so the label then shows a zero balance.
        tv.text = "可用金币" + (User.getUser().user_resource?.coin ?: 0)


        val cl = findViewById<ConstraintLayout>(R.id.cl_next)
        val gradientDrawable = GradientDrawable()
        // The 8 dp radius is converted to pixels and rounded half up. Density 2.0 gives 16.5,
        // truncated to 16 and then 16f; density 2.75 gives 22.5, so 22f.
        gradientDrawable.cornerRadius =
            (MyApplication.context.resources.displayMetrics.density * 8 + 0.5f).toInt().toFloat() //设置圆角半径
        gradientDrawable.setColor(Color.parseColor("#EF6C42")) //设置颜色
        cl.background = gradientDrawable

        findViewById<RecyclerView>(R.id.rv_item_authtimes).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Without extras both lists stay null. With extras, each key must be present, since the
        // casts are to non-null lists.
        intent.extras?.apply {
            osTypes = getSerializable("os_type") as MutableList<OsType>
            appPackages = getSerializable("res_pack") as MutableList<AppPackage>
        }
        launch({
            // An empty map is sent as the request parameters, and the returned items are appended
            // to cardTypes.
            val response = ApiService.holder.api.getCardTypeAmount(mapOf())
            val cardTypeList = (response.data as CardTypeList?)?.items!!
            cardTypes.addAll(cardTypeList)

            // With no card having is_default == 1 the selection stays as it is. real_coin must
            // parse as an Int.
            if(User.getUser().expired_time!! <= 0) {
                cardTypes.firstOrNull { it.is_default == 1 }?.let {
                    selectedCardType = it
                    selectedAmount = it.amount.real_coin.toInt()
                }
            }
            // post queues the refresh task on the main thread's message queue, so it runs on the
            // UI thread after the cards were added.
            findViewById<RecyclerView>(R.id.rv_item_authtimes).post(BuyAuthTimeRefreshTask(this@BuyAuthTimeActivity))
        }, { ex -> "getCardList() ${ex.message}" })

        cardAdapter.cardTypes = cardTypes
        cardAdapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.rv_item_authtimes).adapter = cardAdapter
        // The callback gets the clicked position and reads is_select on that item. A selected card
        // becomes selectedCardType and its real_coin is shown as the sum; otherwise the selection
        // is cleared and the sum shows 0.
        cardAdapter.setItemClickListener{
            if(cardTypes[it].is_select) {
                selectedCardType = cardTypes[it]
                findViewById<MediumBoldTextView>(R.id.tv_sum).text = cardTypes[it].amount.real_coin
            }
            else {
                selectedCardType = null
                findViewById<MediumBoldTextView>(R.id.tv_sum).text = "0"
            }
        }

        findViewById<ConstraintLayout>(R.id.cl_next).setOnClickListener(BuyAuthTimeClickListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
