/*
 * Wraps a suspending block so its exceptions turn into user feedback rather than reaching the
 * caller. Cancellations go straight to the optional cancel handler. Every other Exception starts a
 * main-thread coroutine on GlobalScope that maps API error codes, HTTP status codes and network
 * failures to toasts, a forced logout or a hand-off to PostCatchedExceptionAction. It then calls
 * the error handler, and run returns without waiting for it.
 */
package app.base

import app.net.api.ApiException
import app.util.PostCatchedExceptionAction
import app.util.SystemUtil
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserEventLogout
import com.talradex.tuntu.ui.login.LoginActivity
import com.talradex.tuntu.util.launch
import com.talradex.tuntu.util.showToast
import com.google.gson.JsonParseException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal object LaunchCoroutine {

    /**
     * Runs [block]. A cancellation is passed to [cancelHandler]; any other error is
     * reported on the main thread and then passed to [errorHandler].
     */
    suspend fun run(block: suspend () -> Unit, cancelHandler: (suspend (Exception) -> Unit)?, errorHandler: (suspend (Exception) -> Unit)?): Any? {
        // Only Exception is caught, so Errors still propagate. The result is Unit on success, the
        // cancel handler's result or null on cancellation, and the launched Job otherwise.
        return try {
            block()
        } catch (e: Exception) {
            if (e is CancellationException) {
                cancelHandler?.invoke(e)
            } else {
                // Toasts and activity starts below happen on Dispatchers.Main; because this
                // coroutine is launched and not awaited, errorHandler runs after run has returned.
                GlobalScope.launch(Dispatchers.Main) {
                    if (e is ApiException) {
                        when (e.errorCode) {
                            443 -> {
                                // Clearing the stored user runs in a separate coroutine that is
                                // not awaited, so the login screen may open before it finishes.
                                GlobalScope.launch {
                                    User.clearLoginUser()
                                }
                                val a = ActivityTracker.instanceRef?.get()?.currentActivity
                                // Only the first 443 to arrive while the flag is unset and an
                                // activity is current posts the logout event and opens the login screen.
                                if (a != null && !LoginActivity.isShowing) {
                                    LoginActivity.isShowing = true
                                    EventBus.getDefault().post(UserEventLogout())
                                    SystemUtil.startActivity(a, LoginActivity())
                                }
                            }
                            else -> {
                                // Every other API error code only shows the server's message.
                                showToast(e.errorMessage)
                            }
                        }
                    } else if (e is HttpException) {
                        val code = e.code()
                        // The error body is read once, so each status branch parses the same
                        // string; a missing body leaves msgJsonStr null.
                        val msgBytes = e.response()?.errorBody()?.bytes()
                        val msgJsonStr = msgBytes?.let { String(it) }
                        // Status codes other than 401, 422, 443 and 500 show nothing here but
                        // still reach errorHandler.
                        when (code) {
                            401 -> {
                                // runCatching turns a null or non-JSON body into null, so no toast
                                // is shown; the 500 branch behaves the same way.
                                val message = runCatching { JSONObject(msgJsonStr).optString("message") }.getOrNull()
                                message?.let { showToast(it) }
                            }
                            422 -> { //验证不合法，前端需要判断验证是否合法
                                val data = runCatching { JSONObject(msgJsonStr) }.getOrNull()?.optJSONObject("data")
                                val fields = data?.optJSONObject("fields")
                                val keys: Iterator<String>? = fields?.keys()
                                // Only the first message of the first key the iterator yields is
                                // shown: for a body {"data":{"fields":{"email":["bad email"]}}}
                                // the toast reads bad email.
                                if (keys != null && keys.hasNext()) {
                                    val firstKey = keys.next()
                                    val vArr: JSONArray? = fields?.optJSONArray(firstKey)
                                    val validate_msg = vArr!!.get(0)
                                    showToast(validate_msg.toString())
                                }
                            }
                            443 -> { //token过期
                                GlobalScope.launch {
                                    User.clearLoginUser()
                                }
                                val a = ActivityTracker.instanceRef?.get()?.currentActivity
                                // Same guard as the API 443 case: with no current activity, or
                                // with the login screen already flagged, the user is still cleared
                                // but no event is posted and no screen is opened.
                                if (a != null && !LoginActivity.isShowing) {
                                    LoginActivity.isShowing = true
                                    EventBus.getDefault().post(UserEventLogout())
                                    SystemUtil.startActivity(a, LoginActivity())
                                }
                            }
                            500 -> { //服务器内部错误
                                val message = runCatching { JSONObject(msgJsonStr).optString("message") }.getOrNull()
                                message?.let { showToast(it) }
                            }
                        }
                    } else if (e is ConnectException) {
                        // Connection and unknown-host failures show a toast before the hand-off;
                        // timeouts, JSON parse errors and all other exceptions are passed to
                        // PostCatchedExceptionAction with no toast.
                        showToast("网络连接失败")
                        launch(PostCatchedExceptionAction(e, null) as suspend () -> Unit)
                    } else if (e is UnknownHostException) {
                        showToast("网络连接失败")
                        launch(PostCatchedExceptionAction(e, null) as suspend () -> Unit)
                    } else if (e is SocketTimeoutException) {
                        launch(PostCatchedExceptionAction(e, null) as suspend () -> Unit)
                    } else if (e is JsonParseException) {
                        launch(PostCatchedExceptionAction(e, null) as suspend () -> Unit)
                    } else {
                        launch(PostCatchedExceptionAction(e, null) as suspend () -> Unit)
                    }
                    // Runs after the matching branch for every non-cancellation exception,
                    // including ones that produced no toast.
                    errorHandler?.invoke(e)
                }
            }
        }
    }
}
