/*
 * Drives the membership payment screen: an account header built from User, a horizontal package
 * list, payment-method radio buttons, a clickable protocol line and a pay button. onViewCreated
 * wires the views, starts PayPackageLoader through launch, and observes the MemberViewModel's
 * packages and message with the view lifecycle. A UserEventLogin from EventBus runs the same load
 * again, while UserEventLogout and ResultHolder events only redraw the header. Payment outcomes
 * arrive at paymentListener, which toasts and either hides MainActivity's loading or posts a
 * TypedPayload. onDestroy cancels the shared PayLauncher PayPal timer task.
 */
package app.member.pay

import com.talradex.tuntu.util.showToast
import com.talradex.tuntu.util.launch
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseViewModelFragment
import app.event.ResultHolder
import app.event.TypedPayload
import app.pay.PayLauncher
import app.pay.callback.PayCallback
import app.pay.callback.PaymentResult
import app.ui.LinkClickableSpan
import app.util.SpanTextBuilder
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import com.talradex.tuntu.model.UserEventLogout
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.widget.CustomRadioButton
import com.talradex.tuntu.widget.TitleBar
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 支付 Fragment：
 * - 展示会员卡列表与支付方式选择。
 * - 监听事件总线以同步会员卡数据与登录态。
 */
class PaymentFragment : BaseViewModelFragment<MemberViewModel>() {

    /**
     * This stays null unless the layout has rv_card, and then the onItemClick assignment in
     * onViewCreated is skipped.
     */
    @JvmField
    var adapter: PayPackageAdapter? = null

    /**
     * Set to a horizontal LinearLayoutManager built with the application context when rv_card
     * exists.
     */
    var layoutManager: LinearLayoutManager? = null

    @JvmField
    var index = DEFAULT_MODE

    /**
     * Filled by a safe cast in onCreate; if the host is not a MainActivity it is null and every
     * showLoading and hideLoading call here does nothing.
     */
    @JvmField
    var mainActivity: MainActivity? = null


    companion object {
        /**
         * Evaluates to 0, the starting value of index.
         */
        const val DEFAULT_MODE = 0x00000000
    }

    override fun getViewModelClass(): Class<MemberViewModel>? {
        return MemberViewModel::class.java
    }

    /**
     * Every lookup goes through view?, so nothing happens before the view exists or after it is
     * destroyed. An empty login token shows login prompts, hides the lightning icon, makes iv_top
     * open login, and returns before User.getUser is read.
     */
    fun refreshUserInfo() {
        if (User.getLoginToken().isEmpty()) {
            view?.findViewById<AppCompatTextView?>(R.id.tv_account)?.let {
                it.text = resources.getString(R.string.please_login)
            }
            view?.findViewById<AppCompatTextView?>(R.id.tv_expire)?.let {
                it.text = resources.getString(R.string.please_login_hint)
            }
            view?.findViewById<AppCompatImageView>(R.id.iv_lightning)?.let {
                it.visibility = View.GONE
            }
            view?.findViewById<AppCompatImageView>(R.id.iv_top)?.let {
                it.setOnClickListener(LoginClickListener(this@PaymentFragment))
            }
            return
        }

        // Reached only when a login token is present.
        val user = User.getUser()
        view?.findViewById<AppCompatTextView>(R.id.tv_account)?.let {
            // Characters 3 to 6 become "****", e.g. "13812345678" becomes "138****5678"; a name
            // shorter than 7 characters is shown as it is.
            it.text = user.username?.let { name -> if (name.length < 7) name else name.replaceRange(3, 7, "****") }.orEmpty()
        }

        // The expiry line is the expired_at value followed by 到期.
        view?.findViewById<AppCompatTextView?>(R.id.tv_expire)?.let {
            it.text =
                "${user.user_resource?.expired_at}到期"
        }

        // The icon is visible only on this logged-in path; the empty-token path hides it.
        view?.findViewById<AppCompatImageView>(R.id.iv_lightning)?.let {
            it.visibility = View.VISIBLE
        }



    }

    /**
     * Failure and cancel both toast and hide MainActivity's loading; success toasts after posting
     * its event.
     */
    var paymentListener: PayCallback = object : PayCallback {
        override fun onFailure(result: PaymentResult?) {
            showToast(resources.getString(R.string.pay_payment_failed))
            mainActivity?.hideLoading()
        }

        override fun onCancel(result: PaymentResult) {
            showToast(resources.getString(R.string.pay_payment_cancel))
            mainActivity?.hideLoading()
        }

        override fun onSuccess(result: PaymentResult) {
            // On success, a TypedPayload "updateuserinfoevent" goes to the default EventBus for its
            // subscribers.
            TypedPayload("updateuserinfoevent").let {
                org.greenrobot.eventbus.EventBus.getDefault().post(it)
            }
            showToast(resources.getString(R.string.pay_payment_success))
        }
    }

    /**
     * This uses view!!, so it must be called between onCreateView and onDestroyView, or it throws
     * a NullPointerException. All methods and the divider are hidden first, then code 2 shows
     * rb_wx and code 1 shows rb_ali. rb_ali gets the later setChecked(true), so with [2, 1] it is
     * the last one checked.
     */
    fun updatePayMethods(payType: List<Int>) {
        view!!.findViewById<CustomRadioButton>(R.id.rb_wx).setVisibility(View.GONE)
        view!!.findViewById<CustomRadioButton>(R.id.rb_ali).setVisibility(View.GONE)
        view!!.findViewById<View>(R.id.v_line_1).setVisibility(View.GONE)
        if (payType.contains(2)) {
            view!!.findViewById<CustomRadioButton>(R.id.rb_wx).setVisibility(View.VISIBLE)
            view!!.findViewById<CustomRadioButton>(R.id.rb_wx).setChecked(true)
        }

        if (payType.contains(1)) {
            view!!.findViewById<CustomRadioButton>(R.id.rb_ali).setVisibility(View.VISIBLE)
            view!!.findViewById<CustomRadioButton>(R.id.rb_ali).setChecked(true)
        }

        // Codes 1 and 2 are counted, and the divider shows when more than one is present. For
        // example, [2, 1] shows it and [2] hides it. A duplicate such as [2, 2] counts twice.
        val showPay = ArrayList<Int>()
        for (item in payType) {
            if (item == 1 || item == 2) {
                showPay.add(item)
            }
        }

        if (showPay.size > 1) {
            view!!.findViewById<View>(R.id.v_line_1).setVisibility(View.VISIBLE)
        }

    }

    /**
     * Like updatePayMethods, this needs the view to exist. It shows both methods with the divider
     * and checks rb_wx.
     */
    fun showDefaultPayOptions() {
        // 默认显示支付方式
        view!!.findViewById<CustomRadioButton>(R.id.rb_wx).setVisibility(View.VISIBLE)
        view!!.findViewById<CustomRadioButton>(R.id.rb_ali).setVisibility(View.VISIBLE)
        view!!.findViewById<View>(R.id.v_line_1).setVisibility(View.VISIBLE)
        view!!.findViewById<CustomRadioButton>(R.id.rb_wx).setChecked(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity = activity as? MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Density is converted on the container's resources before inflating, so the inflated
        // dimensions follow it.
        AutoSizeCompat.autoConvertDensityOfGlobal(container?.resources)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.fragment_payment, container, false)
        return view
    }

    /**
     * The ResultHolder content is ignored; any such event just redraws the header on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateInfo(event: ResultHolder) {
        refreshUserInfo()
    }

    /**
     * After login the package list is loaded again exactly as in onViewCreated. The as cast
     * requires CardTypeErrorHandler to be a suspend (Exception) -> Unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogin(event: UserEventLogin) {
        val viewModel = getViewModel()
        launch(
            block = { PayPackageLoader(viewModel).load() },
            error = CardTypeErrorHandler(viewModel, null) as suspend (Exception) -> Unit
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogout(event: UserEventLogout) {
        refreshUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The PayPal timer task lives on the shared PayLauncher, so it is cancelled and the reference
     * cleared when this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PayLauncher.payPalPay.timerTask?.cancel()
        PayLauncher.payPalPay.timerTask = null
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The order matters: loading is shown first, then the header, list, links and click handlers
     * are set up, and only then does the load start and the observers attach.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity?.showLoading()

        refreshUserInfo()

        // Fixed size and disabled change animations stop item updates from crossfading. The cast
        // assumes the RecyclerView still has its default SimpleItemAnimator.
        view.findViewById<RecyclerView?>(R.id.rv_card)?.let { rvCard ->
            layoutManager = LinearLayoutManager(MyApplication.context, RecyclerView.HORIZONTAL, false)
            rvCard.layoutManager = layoutManager
            rvCard.setHasFixedSize(true)
            (rvCard.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            adapter = PayPackageAdapter()
            rvCard.adapter = adapter
        }

        // LinkMovementMethod is needed for the clickable span set below to react to taps.
        view.findViewById<AppCompatTextView>(R.id.tv_play_protocol)
            ?.let { tv_protocol ->
                tv_protocol.setMovementMethod(LinkMovementMethod.getInstance())
            }

        // The protocol line is the plain prefix followed by 《会员服务协议》 in blue with a
        // LinkClickableSpan. The builder's content after flush becomes the text.
        view.findViewById<AppCompatTextView>(R.id.tv_play_protocol)
            ?.let { tv_protocol ->
                tv_protocol.text = SpanTextBuilder("支付即代表同意").let {
                    it.setText("《会员服务协议》")
                    it.foregroundColor = ContextCompat.getColor(requireActivity(), R.color.blue)
                    it.setClickSpan(
                        LinkClickableSpan(
                            requireActivity(),
                            "portal.example/views/protocol/terms-of-service"
                        )
                    )
                    it.flush()
                    it.builder
                }
            }

        view.findViewById<TitleBar>(R.id.title_bar)
            ?.let {
                it.setOnRightTextClickListener(OpenOrderRecordAction(this) as () -> Unit)
            }

        // If rv_card was missing, adapter is null and this assignment is skipped.
        adapter?.onItemClick =
            PackageSelectedAction(this) as (Int) -> Unit


        view.findViewById<AppCompatButton>(R.id.bt_play)
            ?.let {
                it.setOnClickListener(PayClickListener(this))
            }

        // The ViewModel is read once into a local so the block lambda captures it.
        val viewModel = getViewModel()
        launch(
            block = { PayPackageLoader(viewModel).load() },
            error = CardTypeErrorHandler(viewModel, null) as suspend (Exception) -> Unit
        )

        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        getViewModel().packages.observe(
            viewLifecycleOwner,
            PayPackageObserver(this)
        )

        getViewModel().message.observe(
            viewLifecycleOwner,
            LoadingObserver(this)
        )

    }

}
