/*
 * Shows the account tab: it wires each row of the layout to its own click listener and switches
 * the VIP card between a logged-out and a logged-in look, based on whether a login token exists.
 * It also fetches user info from the API to fill in the masked username and the expiry time. The
 * fragment listens on EventBus from onViewCreated until onDestroyView. Login, logout and
 * typed-payload events lead to refreshVipCard and loadUserInfo, and a ping-complete payload starts
 * a PingUploadContinuation with the device's first non-loopback IPv4 address. loadUserInfo stores
 * the fetched user in User and posts ResultHolder before it updates any views on the main thread.
 */
package ui.my

import com.talradex.tuntu.util.launch
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.event.ConfigHolder
import app.event.ResultHolder
import app.event.TypedPayload
import app.net.api.ApiService
import app.speeder.SpeederUpgradeClickListener
import app.util.DeviceManager
import com.talradex.tuntu.R
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogin
import com.talradex.tuntu.model.UserEventLogout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import kotlin.jvm.internal.Ref

class MyFragment : BaseFragment() {
    companion object {
        @JvmField
        var defaultValue = 0
    }

    private val tag = MyFragment::class.java.simpleName
    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check keeps a second onViewCreated, such as when the view is rebuilt from the back
        // stack, from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each listener receives this fragment; what a click does is defined in the listener
        // classes.
        requireView().findViewById<ImageView>(R.id.tv_head).setOnClickListener(MyLoginCheckClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.cl_edit_info).setOnClickListener(EditInfoClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.cl_change_pw).setOnClickListener(ResetPasswordClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.cl_member_order).setOnClickListener(MyOrderRecordClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.cl_device).setOnClickListener(MyFragmentDeviceClick(this))
        requireView().findViewById<ConstraintLayout>(R.id.cl_contact_us).setOnClickListener(MyContactUsClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.cl_question_feedback).setOnClickListener(MyFeedbackClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.cl_submit).setOnClickListener(MyUploadAppClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.cl_set_up).setOnClickListener(ProfileLoginClickListener(this))
        requireView().findViewById<TextView>(R.id.tv_username).setOnClickListener(MyLoginRequiredClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.cl_vip).setOnClickListener(MineTabClickListener(this))
        requireView().findViewById<TextView>(R.id.btn_upgrade_enterprise).setOnClickListener(SpeederUpgradeClickListener(this))
        // Runs once here so the card matches the current token before any login or logout event
        // arrives.
        refreshVipCard()
    }


    /**
     * Unregistering here pairs with the registration in onViewCreated. Subscribers call
     * requireView, which throws once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypedPayload) {
        // Event types are matched as plain strings, and any type other than these two is ignored.
        if (event.type == "pingcompleteevent") {
            Log.i("myfragment", "recevice")
            val dstIp = DeviceManager.getImei()
            // Walks every network interface and takes the first IPv4 address that is not loopback,
            // skipping IPv6 addresses. The inner break only leaves the address loop, so the outer
            // ipv4 check is what stops the search at the first interface that gives a match. No
            // match, or a SocketException, falls back to 127.0.0.1.
            val srcIp: String = try {
                var ipv4: String? = null
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val netI = en.nextElement()
                    val enumIpAddr = netI.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        if (inetAddress !is Inet4Address) {
                            continue
                        }
                        if (!inetAddress.isLoopbackAddress) {
                            ipv4 = inetAddress.getHostAddress()
                            break
                        }
                    }
                    if (ipv4 != null) {
                        break
                    }
                }
                ipv4
            } catch (e: SocketException) {
                e.printStackTrace()
                null
            } ?: "127.0.0.1"
            // The empty list and both addresses are handed over inside Ref.ObjectRef holders, so
            // the continuation works on shared references rather than on copies of the locals.
            val pingDatas = ArrayList<Map<String, String>>()
            launch(
                { PingUploadContinuation(
                    imeiRef = Ref.ObjectRef<String?>().apply { element = dstIp },
                    srcIpRef = Ref.ObjectRef<String?>().apply { element = srcIp },
                    resultList = Ref.ObjectRef<ArrayList<Map<String, String>>>().apply { element = pingDatas }
                )() },
                PingErrorCoroutine(null) as suspend (Exception) -> Unit
            )
        } else if (event.type == "updateuserinfoevent") {
            loadUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        User.getUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogin(event: UserEventLogin) {
        Log.i(tag, "onUserLogin")
        loadUserInfo()
        refreshVipCard()


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogout(event: UserEventLogout) {
        refreshVipCard()
        // The card is reset first, and then ConfigHolder is posted for other subscribers.
        EventBus.getDefault().post(ConfigHolder())
    }

    /**
     * Picks the card state only from whether User.getLoginToken() is empty. An empty token hides
     * the VIP time, VIP label and flag, shows the prompt text and puts a login prompt in place of
     * the username. A non-empty token shows those views and calls loadUserInfo to fill in the name
     * and expiry. Each branch also sets matching backgrounds on the card and the upgrade button.
     * It needs a live view, since requireView throws without one.
     */
    fun refreshVipCard(){
        if (User.getLoginToken().isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_vip_time).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_vip).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_flag).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_no_login_vip).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_no_login_vip).text = "开通VIP会员"
            requireView().findViewById<TextView>(R.id.tv_username).text = "立即登录"
            requireView().findViewById<ConstraintLayout>(R.id.cl_vip)
                .setBackgroundResource(2131623954)
            requireView().findViewById<TextView>(R.id.btn_upgrade_enterprise)
                .setBackgroundResource(R.drawable.bg_gradient_primary_1e1e21)
        } else {
            requireView().findViewById<TextView>(R.id.tv_vip_time).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_vip).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_flag).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_no_login_vip).visibility =
                View.GONE

            loadUserInfo()
            requireView().findViewById<ConstraintLayout>(R.id.cl_vip)
                .setBackgroundResource(2131623953)
            requireView().findViewById<TextView>(R.id.btn_upgrade_enterprise)
                .setBackgroundResource(R.drawable.bg_gradient_c_aed4f0)
        }

    }

    fun loadUserInfo() {
        launch({
            // oaidRef falls back to "??" when DeviceManager.getImei() returns null.
            val oaidRef = DeviceManager.getImei() ?: "??"
            // With no data in the response the block returns here, leaving User and the views
            // unchanged.
            val response = ApiService.holder.api.getUserInfo(oaidRef).data ?: return@launch
            User.setUser(response)
            response.org?.id?.let { User.setOrgId(it) }
            // Posted only after User has been updated, so subscribers that read User see the new
            // data.
            EventBus.getDefault().post(ResultHolder())
            // The views are set on the main dispatcher and reached through view?., so a view
            // destroyed in the meantime is skipped instead of throwing.
            GlobalScope.launch(Dispatchers.Main) {
                // Masks characters 3 to 6, so "13812345678" becomes "138****5678"; a shorter name keeps
                // its first 3 characters.
                view?.findViewById<TextView>(R.id.tv_username)?.text = response.username?.let { it.replaceRange(minOf(3, it.length), minOf(7, it.length), "****") }
                // The expiry is shown as the raw expired_at value, without formatting.
                view?.findViewById<TextView>(R.id.tv_vip_time)?.text = response.user_resource?.expired_at
                response.user_resource
            }
        }, {
            // The second block reads the cached User instead and masks its username the same way.
            val user = User.getUser()
            view?.findViewById<TextView>(R.id.tv_username)?.text = user.username?.let { it.replaceRange(minOf(3, it.length), minOf(7, it.length), "****") }

        })


    }
}
