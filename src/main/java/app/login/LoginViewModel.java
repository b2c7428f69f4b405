/*
 * Holds the LiveData for login results and toast text, and starts login requests. requestLogin
 * launches LoginRequest with the chosen fields through ExtKt.launch, paired with a
 * LoginRequestErrorHandler that posts to toastMessage on HTTP errors.
 */
package app.login;

import androidx.lifecycle.MutableLiveData;

import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.model.LoginBean;

import app.base.BaseViewModel;
import com.talradex.tuntu.util.ExtKt;

public final class LoginViewModel extends BaseViewModel {
    public final MutableLiveData<BaseModel<LoginBean>> loginResult = new MutableLiveData<>();
    public final MutableLiveData<String> toastMessage = new MutableLiveData<>();

    // Each set bit of the mask replaces the matching argument with null.
    public static void requestLogin(LoginViewModel loginViewModel, String type, String phone, String password,
            String code, String areaCode, String ignored, String accessToken, String openId, int mask) {
        // Example: WeChatAuthCallback passes 62, which sets bits 2, 4, 8 and 16 but not 64 or 128.
        // So phone, password, code and areaCode become null, while accessToken and openId pass
        // through.
        String phoneValue = (mask & 2) != 0 ? null : phone;
        String passwordValue = (mask & 4) != 0 ? null : password;
        String codeValue = (mask & 8) != 0 ? null : code;
        String areaCodeValue = (mask & 16) != 0 ? null : areaCode;
        String accessTokenValue = (mask & 64) != 0 ? null : accessToken;
        String openIdValue = (mask & 128) != 0 ? null : openId;
        ExtKt.launch(c -> new LoginRequest(type, codeValue, phoneValue, passwordValue, areaCodeValue, null, accessTokenValue,
                openIdValue, loginViewModel).send(c), new LoginRequestErrorHandler(loginViewModel, null));
    }
}
