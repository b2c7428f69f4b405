/*
 * A password login screen that checks the phone, password and agreement checkbox, then passes them
 * with the shown country code to LoginViewModel.requestLogin. The login button belongs to the host
 * LoginActivity rather than this fragment's layout, so its click listener is set in onViewCreated
 * and replaced each time the fragment becomes visible. On becoming visible it also shows the
 * stored country code and copies the phone number typed on pager tab 1. Repeated failures for the
 * same phone move the pager to tab 1.
 */
package app.login

import app.ui.DrawableUtilsKt
import com.talradex.tuntu.util.setClearDrawable
import com.talradex.tuntu.util.showToast
import com.talradex.tuntu.util.launch
import app.channel.ChannelConfig.dataStore
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewpager.widget.ViewPager
import app.base.BaseViewModelFragment
import app.channel.ChannelConfig
import app.util.IntPrefFlow
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.widget.MediumBoldTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class LoginPsdFragment : BaseViewModelFragment<LoginViewModel>() {
    private var phoneInput: AppCompatEditText? = null
    private var loginButton: Button? = null

    private var countryCode: String? = null
    /**
     * Counts login errors for the phone in lastPhone; it is reset in attemptLogin when a different
     * phone is submitted.
     */
    private var failCount = 0
    private var lastPhone = ""
    /**
     * Must match the request code the country picker uses, because onActivityResult ignores any
     * other code.
     */
    @JvmField val countryCodeRequestCode = 2

    override fun getViewModelClass() = LoginViewModel::class.java

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 2 updates the label; without a "country_code"
        // extra the label reads "+null".
        if (requestCode == countryCodeRequestCode && resultCode == Activity.RESULT_OK) {
            requireView().findViewById<MediumBoldTextView>(R.id.tv_country_code).text =
                "+" + data?.extras?.getInt("country_code")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login_psd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loginActivity = activity as? LoginActivity
        // Looked up on the activity, so this is the same button the other login tabs use, and may
        // be null outside LoginActivity.
        loginButton = loginActivity?.findViewById(R.id.btn_login)

        DrawableUtilsKt.setRoundedBackground(requireView().findViewById(R.id.l_phone), "#252739", 12F)
        DrawableUtilsKt.setRoundedBackground(requireView().findViewById(R.id.et_password), "#252739", 12F)

        setClearDrawable(requireView().findViewById<AppCompatEditText>(R.id.et_username))
        setClearDrawable(requireView().findViewById<AppCompatEditText>(R.id.et_password))

        // Set country code click listener
        requireView().findViewById<MediumBoldTextView>(R.id.tv_country_code).setOnClickListener(CountryCodePickerClickListener(this))

        // Set login button click listener
        loginButton?.setOnClickListener(DebouncedRefreshClickListener(this))

        // Listen to ViewModel data
        viewModel.loginResult.observe(viewLifecycleOwner, LoginFragmentObserver(this))
        viewModel.toastMessage.observe(viewLifecycleOwner, ToastMessageObserver(this))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // Reads the saved country code off the main thread and writes the label on Main; a
            // stored value of 0 is shown as "+86", while 44 is shown as "+44".
            launch({
                val dataStore = MyApplication.context.dataStore.data
                val code = IntPrefFlow(dataStore, "data_store_select_country_code").first()
                withContext(Dispatchers.Main) {
                    view?.findViewById<MediumBoldTextView>(R.id.tv_country_code)?.text =
                        "+" + (if (code == 0) 86 else code)
                }
            })
            // Takes the phone field from the fragment at tab index 1 so a number typed there
            // carries over here.
            phoneInput =
                ((activity as LoginActivity?)?.tabItems?.get(1)?.second as BaseViewModelFragment<*>?)?.view?.findViewById(
                    R.id.et_phone
                )
            view?.findViewById<EditText>(R.id.et_username)?.setText(phoneInput?.text)
            // Puts the caret after the copied text, or at 0 when the field is missing.
            view?.findViewById<EditText>(R.id.et_username)
                ?.setSelection(view?.findViewById<EditText>(R.id.et_username)?.text?.length ?: 0)
            // Replaces the DebouncedRefreshClickListener set in onViewCreated, so the shared
            // button acts for whichever tab last became visible.
            loginButton?.setOnClickListener(LoginButtonClickListener(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun attemptLogin() {
        val username = requireView().findViewById<AppCompatEditText>(R.id.et_username).text.toString()
        val password = requireView().findViewById<AppCompatEditText>(R.id.et_password).text.toString()
        // Keeps the label text with its "+" prefix, e.g. "+86", and sends it to the request as is.
        countryCode = requireView().findViewById<MediumBoldTextView>(R.id.tv_country_code).text.toString()

        // Huawei fix
        if ("HUAWEI" == Build.MANUFACTURER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            requireView().findViewById<AppCompatEditText>(R.id.et_password).inputType =
                InputType.TYPE_CLASS_TEXT
            requireView().findViewById<AppCompatEditText>(R.id.et_password).transformationMethod =
                PasswordTransformationMethod.getInstance()
        }

        when {
            // Checks run in order and only the first failure is shown: username, then password,
            // then the agreement box.
            username.isEmpty() -> showToast(resources.getString(R.string.login_input_phone_code))
            password.isEmpty() -> showToast(resources.getString(R.string.login_input_psd))
            !(activity as LoginActivity).findViewById<AppCompatCheckBox>(R.id.cb_user_agreement).isChecked -> showToast(
                resources.getString(R.string.login_confirm_protocol)
            )

            else -> {
                // A new phone starts the error count from zero, so errors from different numbers
                // do not add up.
                if (lastPhone.isNotEmpty() && lastPhone != username) {
                    failCount = 0
                }
                lastPhone = username
                // Launch login request
                LoginViewModel.requestLogin(viewModel, "1", username, password, countryCode, null, null, null, null, 0)
            }
        }
    }

    fun showLoginError(message: String) {
        // The count is checked before it is incremented: errors 1 and 2 show the server message,
        // and from the third on the pager jumps to page 1 without animation and a fixed message is
        // shown.
        if (failCount >= 2) {
            (activity as? LoginActivity)?.findViewById<ViewPager>(R.id.vp)?.setCurrentItem(1, false)
            showToast(resources.getString(R.string.login_psd_fail))
        } else {
            showToast(message)
        }
        // The password is cleared after every error, whichever message is shown.
        requireView().findViewById<AppCompatEditText>(R.id.et_password).text?.clear()
        failCount++
    }

    companion object {
        const val NO_FLAG = 0
    }
}
