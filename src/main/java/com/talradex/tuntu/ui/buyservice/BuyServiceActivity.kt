/*
 * Shows a purchase screen for one package passed in the launching intent, with the user's coins,
 * the package price and lock state, and a horizontal list of card types. onCreate picks one of two
 * layouts from the user's isDelResource flag and sets serviceStatus to match. It then fetches the
 * card types and the remaining expiration time off the main thread and applies them on the main
 * thread. refreshTotal in the companion object recomputes the selected card, serviceStatus and the
 * shown sum, and needs cardTypes to be filled first. serviceStatus, packageX and selectedCard are
 * plain JVM fields, next to the click handlers that are built with this activity.
 */
package com.talradex.tuntu.ui.buyservice

import app.util.SpanTextBuilder
import com.talradex.tuntu.util.logE
import com.talradex.tuntu.util.launch
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.api.ApiService
import app.buyservice.order.BuyServiceIndexCallback
import app.buyservice.order.BuyToConfirmClickListener
import app.buyservice.order.CardTypeAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.CardType
import com.talradex.tuntu.model.PackageX
import com.talradex.tuntu.model.User
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class BuyServiceActivity : BaseActivity() {

    // Views of the layout, looked up by id where they are used.
    private val tv_have_gold get() = findViewById<TextView>(R.id.tv_have_gold)
    private val tv_next get() = findViewById<TextView>(R.id.tv_next)
    private val tv_package_name get() = findViewById<TextView>(R.id.tv_package_name)
    private val cl_next get() = findViewById<View>(R.id.cl_next)
    private val tv_package_price get() = findViewById<TextView>(R.id.tv_package_price)
    private val iv_package_img get() = findViewById<ImageView>(R.id.iv_package_img)
    private val cl_base_time get() = findViewById<View>(R.id.cl_base_time)
    private val tv_service_time get() = findViewById<TextView>(R.id.tv_service_time)
    private val rv_time get() = findViewById<RecyclerView>(R.id.rv_time)
    private val ll_service_time get() = findViewById<View>(R.id.ll_service_time)
    private val no_service_tips get() = findViewById<TextView>(R.id.no_service_tips)
    private val rv_opt_time get() = findViewById<RecyclerView>(R.id.rv_opt_time)
    private val tv_sum get() = findViewById<TextView>(R.id.tv_sum)
    private val iv_gold_not_enough get() = findViewById<View>(R.id.iv_gold_not_enough)

    /**
     * Holds DEFAULT_STATUS until onCreate sets it: 1 when isDelResource is not 0, otherwise 2 or 5
     * by expired_time. refreshTotal later rewrites it to 5 when the card is selected and to 2 when
     * it is not. It goes back to 1 whenever isDelResource is null or 1.
     */
    @JvmField
    var serviceStatus = DEFAULT_STATUS
    private var user: User? = null
    @JvmField
    var packageX: PackageX? = null
    private var cardTypes: List<CardType>? = null
    /**
     * One adapter instance, attached to rv_time or rv_opt_time depending on the branch taken in
     * onCreate.
     */
    private val adapter: CardTypeAdapter by lazy {
        CardTypeAdapter()
    }
    @JvmField
    var selectedCard: CardType? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_service)

        // 读取当前用户（下面的判断要用，所以直接读）
        user = User.getUser()
        // The launching intent must carry a PackageX under "packageX", because the cast is to a
        // non-nullable type.
        packageX = intent?.getSerializableExtra("packageX") as PackageX

        tv_have_gold.text = "可用金币" + (User.getUser().user_resource?.coin ?: 0)
        tv_next.text = "下一步"
        tv_package_name.text = packageX?.title
        // 8dp 圆角背景
        val nextBackground = GradientDrawable()
        // Converts 8dp to whole pixels with rounding. For example, at density 3.0, 8 * 3.0 + 0.5 =
        // 24.5, which truncates to 24px.
        nextBackground.cornerRadius =
            (MyApplication.context.resources.displayMetrics.density * 8.0f + 0.5f).toInt().toFloat()
        nextBackground.setColor(Color.parseColor("#EF6C42"))
        cl_next.background = nextBackground
        tv_package_price.text = packageX?.price + "金币"
        // The unlocked icon shows only when a package exists and its is_lock is 0. A null package
        // also gets the lock icon.
        if (packageX != null && packageX!!.is_lock == 0) {
            iv_package_img.setImageResource(R.mipmap.ic_unlock)
        } else {
            iv_package_img.setImageResource(R.mipmap.ic_lock)
        }

        // 设置可选的时长
        if (user?.isDelResource == 0) {
            cl_base_time.visibility = View.GONE
            /**
             * 用户购买了基础服务
             */
            // 有剩余到期时间时 status 为 2，否则为 5
            serviceStatus = if (user?.expired_time!! > 0) 2 else 5
            // 设置基础服务信息
            tv_service_time.text = SpanTextBuilder("截至时间:").apply {
                foregroundColor = Color.parseColor("#757575")
                setText(User.getUser().user_resource?.expired_at.toString())
                foregroundColor = Color.parseColor("#2D2D2D")
                flush()
            }.builder
            // 设置用户可用的基础服务列表
            rv_time.let {
                it.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                it.setHasFixedSize(true)
                it.adapter = adapter
            }
        } else {
            /**
             * 用户未购买基础服务
             */
            ll_service_time.visibility = View.GONE
            tv_service_time.visibility = View.GONE
            serviceStatus = 1

            // setCompoundDrawables draws with the drawable's own bounds, so the icon is given a
            // fixed 40 by 40 pixel box first.
            val warningDrawable = resources.getDrawable(R.mipmap.ic_no_service_warning)
            warningDrawable.setBounds(0, 0, 40, 40)
            no_service_tips.visibility = View.VISIBLE
            no_service_tips.setCompoundDrawables(warningDrawable, null, null, null)
            no_service_tips.setBackgroundColor(Color.parseColor("#FFEEEE"))
            no_service_tips.setTextColor(Color.parseColor("#FE4334"))
            no_service_tips.text = "暂无时长，需要购买以下基础服务使用"

            // 设置用户可用的基础服务列表
            rv_opt_time?.let {
                it.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                it.setHasFixedSize(true)
                it.adapter = adapter
            }
        }

        // Item clicks are handed to BuyServiceIndexCallback as a position-taking function.
        adapter.setItemClickListener(BuyServiceIndexCallback(this) as (Int) -> Unit)
        cl_next.setOnClickListener(BuyToConfirmClickListener(this))
        launch({
            // The request asks for one type "7" entry with num "1" only when the user lacks the
            // base service (status 1). Otherwise the os_types array is sent empty.
            val osTypes = JsonArray().apply {
                if (serviceStatus == 1) {
                    add(JsonObject().apply {
                        addProperty("type", "7")
                        addProperty("num", "1")
                    })
                }
            }
            val cardTypeList =
                ApiService.holder.api.getCardTypeAmount(mapOf("os_types" to osTypes))
            // The expiration call runs synchronously inside the launched block. Its raw body is
            // read as UTF-8 JSON, and data.expires_in is taken as a string.
            val expiresBody = ApiService.holder.api.getExpirationTime().execute().body()
            val expires = JSONObject(
                String(
                    expiresBody?.bytes()!!,
                    Charsets.UTF_8
                )
            ).optJSONObject("data").optString("expires_in")
            // Everything that touches views or adapter state is posted to the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                cardTypes = cardTypeList.data?.items
                // Status 1 or 5 preselects the first card, so the refreshTotal call for position 0
                // adds that card's price to the sum.
                if (serviceStatus == 1 || serviceStatus == 5) {
                    cardTypes?.getOrNull(0)?.is_select = true
                }
                refreshTotal(this@BuyServiceActivity, 0)
                if (user?.isDelResource == 0){
                    // Only users who have the base service get these tips. An expires_in of 0
                    // shows the used-up notice, and 1 to 3600 shows the under-one-hour notice. Any
                    // other value leaves no_service_tips as it was.
                    when(expires.toLong()){
                        0L ->{
                            val warningDrawable = resources.getDrawable(R.mipmap.ic_no_service_warning)
                            warningDrawable.setBounds(0, 0, 40, 40)
                            no_service_tips.run {
                                visibility = View.VISIBLE
                                setCompoundDrawables(warningDrawable, null, null, null)
                                setBackgroundColor(Color.parseColor("#FFEEEE"))
                                setTextColor(Color.parseColor("#FE4334"))
                                text = "时长已耗尽，避免数据损失，请延长时长"
                            }
                        }
                        in 1L..3600L ->{
                            val warningDrawable = resources.getDrawable(R.mipmap.ic_no_service_blue_warning)
                            warningDrawable.setBounds(0, 0, 40, 40)
                            no_service_tips.run {
                                visibility = View.VISIBLE
                                setCompoundDrawables(warningDrawable, null, null, null)
                                setBackgroundColor(Color.parseColor("#EBF4FF"))
                                setTextColor(Color.parseColor("#2F69F8"))
                                text = "可用时长不足1小时，请提前购买时间"
                            }
                        }
                    }
                }
                // The list is handed to the adapter only after the first item's selection flag has
                // been set, so it renders with the preselection.
                adapter.cardTypes = cardTypes
                adapter.notifyDataSetChanged()
            }
        }, { e ->
            logE("getCardList ${e.message}")
        })
    }

    companion object {
        const val DEFAULT_STATUS = 0

        @JvmStatic
        fun refreshTotal(activity: BuyServiceActivity, position: Int) {
            val cardType = activity.cardTypes?.getOrNull(position)
            val currentSum = if (cardType?.is_select == true) {
                activity.selectedCard = cardType
                activity.serviceStatus = 5
                cardType?.let {
                    it.amount?.real_coin?.toInt()?.plus(activity.packageX?.price?.toInt()!!)
                } ?: 0
            } else {
                activity.selectedCard = null
                activity.serviceStatus = 2
                activity.packageX?.price?.toInt()!!
            }

            // The elvis operator binds tighter than ==, so this reads (isDelResource ?: 1) == 1. A
            // missing user or flag counts as lacking the base service and forces status 1.
            if (activity.user?.isDelResource ?: 1 == 1) {
                activity.serviceStatus = 1
            }
            activity.tv_sum.text = currentSum.toString()
            // The comparison uses Doubles, and a missing coin value counts as 0.0. For example, a
            // sum of 130 against 120 coins shows the not-enough marker, while 130 against 130
            // hides it.
            if (currentSum.toDouble() > (User.getUser().user_resource?.coin?.toDouble()
                    ?: 0.0)
            ) {
                activity.iv_gold_not_enough.visibility = View.VISIBLE
            } else {
                activity.iv_gold_not_enough.visibility = View.GONE
            }
        }
    }
}
