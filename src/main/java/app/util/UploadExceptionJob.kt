/*
 * Uploads an error message as one exception_mes field, prefixed with the user's mobile and the
 * local time.
 */
package app.util

import app.net.api.ApiService
import com.talradex.tuntu.model.User
import java.text.SimpleDateFormat
import java.util.Date

class UploadExceptionJob(private val message: String) {

    suspend operator fun invoke() {
        val errorMap = mutableMapOf<String, String>().apply {
            val message =
                "Android----> \u300a${User.getUser().mobile}\u300b--${
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        Date()
                    )
                } -${this@UploadExceptionJob.message}"
            put("exception_mes", message)
        }
        ApiService.holder.api.uploadExceptionLogs(errorMap)
    }

}
