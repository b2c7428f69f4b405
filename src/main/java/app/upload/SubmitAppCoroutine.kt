/*
 * Sends an app's name, URL and description to the feedback endpoint. When the result code is 0, it
 * shows a success toast and closes the activity on the main thread.
 */
package app.upload

import com.talradex.tuntu.util.showToast
import app.net.api.ApiService
import com.talradex.tuntu.R
import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.ui.my.uploadapp.UpLoadAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 提交app协程
 */
suspend fun UpLoadAppActivity.submitApp(
    name: Ref.ObjectRef<String>, url: Ref.ObjectRef<String>, str: Ref.ObjectRef<String>
) {
    val result = Ref.ObjectRef<BaseModel<Any>>()
    val params = mutableMapOf<String, String>(
        "name" to name.element, "url" to url.element, "description" to str.element
    )
    result.element = ApiService.holder.api.submitFeedback(params)
    // The toast and finish are dispatched to Main because this suspend function may be resumed on
    // another thread.
    GlobalScope.launch(Dispatchers.Main) {
        // Any non-zero code leaves the screen open with no message.
        if (result.element.code == 0) {
            showToast(resources.getString(R.string.summit_success_hint))
            finish()
        }
    }
}
