/*
 * Shows the recharge packages from the server in a three-column grid, tracks which one is chosen
 * and prints its price in the price label. It also attaches the charge button and the three
 * payment rows to click listeners built from this activity. On create, packages are fetched in the
 * background. They are then sorted on the main thread, the first is preselected, and the list goes
 * to the adapter with payMode. PaymentCallback reports each payment outcome by hiding the loading
 * state and showing a toast; on success it also refreshes the stored user.
 */
package com.talradex.tuntu.ui.welfare

import app.util.SpanTextBuilder
import com.talradex.tuntu.util.showToast
import com.talradex.tuntu.util.logE
import com.talradex.tuntu.util.launch
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.model.PayPackage
import com.talradex.tuntu.model.User
import app.pay.callback.PayCallback
import app.pay.callback.PaymentResult
import app.net.api.ApiService
import app.util.DeviceManager
import app.welfare.charge.AliPayClickListener
import app.welfare.charge.PayPackageAdapter
import app.welfare.charge.PpPayClickListener
import app.welfare.charge.RechargeClickListener
import app.welfare.charge.WxPayClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Desc:金币充值
 */
class ChargeGoldActivity : BaseActivity() {
    // 充值档位
    @JvmField
    val packageList = mutableListOf<PayPackage>()
    /**
     * Null until packages load or the user taps one; the price label follows it.
     */
    @JvmField
    var selectedPackage: PayPackage? = null
    /**
     * Defaults to 2; the price label switches to the dollar format only when this equals 6.
     */
    @JvmField
    var payMode = 2

    /**
     * Receives packageList and payMode after loading, and reports taps through onItemSelected.
     */
    @JvmField
    val packageAdapter = PayPackageAdapter()
    override fun getLayoutId() = R.layout.activity_charge_gold

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = GridLayoutManager(this@ChargeGoldActivity, 3, GridLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // 上下各 9dp 间距
                    val top = (this@ChargeGoldActivity.resources.displayMetrics.density * 9.0f + 0.5f).toInt()
                    outRect.set(0, top, 0, (this@ChargeGoldActivity.resources.displayMetrics.density * 9.0f + 0.5f).toInt())
                }
            })
            adapter = packageAdapter
        }
        // The position indexes packageList directly, so it assumes the adapter shows items in
        // packageList's order.
        packageAdapter.onItemSelected = { position ->
            selectedPackage = packageList[position]
            // 支付方式
            if (payMode == 6) {
                // If dollar_money is null, let is skipped and the label is set to null.
                findViewById<AppCompatTextView>(R.id.tv_buy_price).text =
                    selectedPackage?.dollar_money?.let {
                        SpanTextBuilder("$").apply { relativeSize = 0.7f; setText(it); flush() }.builder
                    }
            } else {
                findViewById<AppCompatTextView>(R.id.tv_buy_price).text =
                    SpanTextBuilder("￥").apply { relativeSize = 0.7f; setText(selectedPackage?.money.toString()); flush() }.builder
            }
        }

        findViewById<AppCompatButton>(R.id.btn_charge).setOnClickListener(RechargeClickListener(this))
        findViewById<ConstraintLayout>(R.id.cl_wx).setOnClickListener(WxPayClickListener(this))
        findViewById<ConstraintLayout>(R.id.cl_ali).setOnClickListener(AliPayClickListener(this))
        findViewById<ConstraintLayout>(R.id.cl_paypal).setOnClickListener(PpPayClickListener(this))

        // The first block runs the request; any exception goes to the second block, which only
        // logs it.
        launch({
            val api = ApiService.holder.api
            val response = api.getPayPackages("2", null, null, null)
            // A response with no data or items leaves packageList empty.
            response.data?.items?.let { packageList.addAll(it) }
            // Sorting and view changes are posted to the main dispatcher because they touch views
            // and the adapter.
            GlobalScope.launch(Dispatchers.Main) {
                packageList.sortWith(compareByDescending { it.sort })
                // When no package came back, the price text and adapter are left unset.
                if (packageList.isEmpty()) return@launch
                // After the descending sort, index 0 is the package with the highest sort value.
                packageList[DEFAULT_INDEX].select = true
                selectedPackage = packageList[DEFAULT_INDEX]
                // The initial label always uses ￥ and money, like the non-6 branch of the
                // selection callback.
                findViewById<AppCompatTextView>(R.id.tv_buy_price).text =
                    SpanTextBuilder("￥").apply { relativeSize = 0.7f; setText(packageList[DEFAULT_INDEX].money.toString()); flush() }.builder
                packageAdapter.updateData(packageList, payMode)
            }
        }, { logE("charge package:${it.message}") })
    }

    companion object {
        // 默认选中
        const val DEFAULT_INDEX = 0
    }


    // 支付回调
    val paymentCallback = PaymentCallback(this)
    /**
     * Holds the activity so each outcome can end its loading state.
     */
    class PaymentCallback(private val activity: ChargeGoldActivity) : PayCallback {
        override fun onSuccess(result: PaymentResult) {
            activity.hideLoading()
            showToast("支付成功")
            // The server credits the coins once the payment reaches it, so the balance is read back
            // from the server rather than added here.
            launch({ ApiService.holder.api.getUserInfo(DeviceManager.getImei()).data?.let { User.setUser(it) } })
        }

        // Unlike the other two callbacks, the result may be null here; it is not read.
        override fun onFailure(result: PaymentResult?) {
            activity.hideLoading()
            showToast("支付失败")
        }

        override fun onCancel(result: PaymentResult) {
            activity.hideLoading()
            showToast("支付取消")
        }
    }
}
