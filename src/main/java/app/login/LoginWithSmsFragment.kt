/*
 * Runs the SMS login page of LoginActivity. onViewCreated builds the countdown on the verify-code
 * text, looks up the activity's login button and a field from its first tab, styles the inputs and
 * attaches the click listeners. It also binds SmsLoginObserver to the view model's loginResult.
 * Each time the page becomes visible, it shows the saved country code, copies the first tab's text
 * into the phone field, and points the login button at this page. The country picker's result
 * comes back through onActivityResult under countryRequestCode.
 */
package app.login

import app.ui.DrawableUtilsKt
import com.talradex.tuntu.util.setClearDrawable
import com.talradex.tuntu.util.launch
import app.channel.ChannelConfig.dataStore
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.core.intPreferencesKey
import app.base.BaseViewModelFragment
import app.util.CodeCountDownTimer
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.widget.MediumBoldTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class LoginWithSmsFragment : BaseViewModelFragment<LoginViewModel>() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Created in onViewCreated. It is cancelled and set to null only in onDestroy, not in
     * onDestroyView.
     */
    @JvmField var countdownTimer: CountDownTimer? = null // 验证码倒计时
    /**
     * Despite its name, it holds the activity's btn_login, or null if the host is not a
     * LoginActivity. Its click listener is set in setUserVisibleHint, not here.
     */
    var sendCodeButton: Button? = null
    /**
     * A field inside the view of the activity's first tab item. Its text is copied into et_phone
     * whenever this page becomes visible.
     */
    var codeEditText: AppCompatEditText? = null

    override fun getViewModelClass(): Class<LoginViewModel> =
        LoginViewModel::class.java

    /**
     * The request code onActivityResult compares against before it reads country_code from the
     * result extras.
     */
    @JvmField val countryRequestCode = 3

    /**
     * 处理选择国家代码后的返回结果
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with another request code, or with a result other than RESULT_OK, leave the
        // shown country code unchanged.
        if (requestCode == countryRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                /* 获取选中的国家代码 */
                val countryCode = data?.extras?.getInt("country_code")
                /* 设置当前选中国家代码 */
                requireView().findViewById<MediumBoldTextView>(R.id.tv_country_code).text = "+$countryCode"
            }
        }
    }

    /** 初始化 */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.login_with_sms_fragment_layout, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks before the reference is dropped.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* 初始化倒计时 */
        countdownTimer = CodeCountDownTimer(
            requireView().findViewById(R.id.tv_verify_code),
            59000,
            1000,
            null, null, null, 0x38
        )
        sendCodeButton = (activity as? LoginActivity)?.findViewById(R.id.btn_login)
        // Every step of this chain is null-tolerant, so a missing tab, fragment view or field
        // leaves codeEditText null.
        codeEditText = ((activity as LoginActivity?)?.getTabItems()?.get(0)?.second)?.view?.findViewById(2131296705)

        // ui设置圆角背景
        DrawableUtilsKt.setRoundedBackground(requireView().findViewById(R.id.l_phone), "#252739", 12F)
        DrawableUtilsKt.setRoundedBackground(requireView().findViewById(R.id.l_verify), "#252739", 12F)

        // 初始化手机号和验证码输入框
        setClearDrawable(requireView().findViewById<AppCompatEditText>(R.id.et_phone))

        setClearDrawable(requireView().findViewById<AppCompatEditText>(R.id.et_verify_code))

        /* 点击选择国家 */
        requireView().findViewById<MediumBoldTextView>(R.id.tv_country_code).setOnClickListener(
            SmsCountryCodeClickListener(this)
        )

        // The same tv_verify_code view also drives the countdown timer created above.
        requireView().findViewById<AppCompatTextView>(R.id.tv_verify_code).setOnClickListener(
            PhoneLoginClickListener(this)
        )

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        getViewModel().loginResult.observe(viewLifecycleOwner, SmsLoginObserver(this))
    }

    /**
     * 可见时恢复国家代码，并带入另一个登录页已填写的内容
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Only the transition to visible does any work. The view may not exist yet, which is why
        // every lookup below uses safe calls.
        if (isVisibleToUser) {
            /* 获取数据存储的国家代码 */
            launch({
                // Reads one DataStore snapshot; a missing key becomes 0 through the elvis. For
                // example, a stored 44 shows "+44", while no stored value shows "+86".
                val countryCode = MyApplication.context.dataStore
                    .data
                    .map { preferences -> preferences[intPreferencesKey("data_store_select_country_code")] }
                    .first() ?: 0

                // The view is looked up again after the read, so the update is skipped if the view
                // has gone by then.
                withContext(Dispatchers.Main) {
                    /* 填入国家代码，未保存时默认 86 */
                    view?.findViewById<MediumBoldTextView>(R.id.tv_country_code)?.text =
                        "+${if (countryCode == 0) 86 else countryCode}"
                }
            })

            // Runs at once, without waiting for the country-code read above.
            view?.findViewById<AppCompatEditText>(R.id.et_phone)?.setText(codeEditText?.text)
            // Moves the cursor to the end of the copied text, or to 0 when the view or text is
            // missing.
            view?.findViewById<AppCompatEditText>(R.id.et_phone)?.setSelection(view?.findViewById<AppCompatEditText>(R.id.et_phone)?.text?.length ?: 0)
            // Setting this replaces whatever listener the shared login button had, so the button
            // acts for whichever page became visible most recently.
            sendCodeButton?.setOnClickListener(LoginButtonListener(this))
        }
    }
}
