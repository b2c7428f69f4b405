/*
 * Fetches one fixed image when the screen is created and shows it in the iv_wx_code view; a failed
 * request or any exception leaves the layout's own image in place.
 */
package com.talradex.tuntu.ui.my

import com.talradex.tuntu.util.launch
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import app.net.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class ContactUsActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_us
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launch({
            try {
                // execute() is a blocking Retrofit call, so the response is complete before the
                // checks below run.
                val response: Response<ResponseBody> = ApiService.holder.api.fetchUrl("https://api.service.example/static/img/kefu.jpeg").execute()
                if (response.isSuccessful) {
                    val body: ResponseBody? = response.body()
                    // use closes the body once it is decoded; a null body or undecodable bytes
                    // give a null bitmap, which clears the view.
                    val bitmap = body?.use { BitmapFactory.decodeStream(it.byteStream()) }
                    withContext(Dispatchers.Main) {
                        val container: AppCompatImageView = findViewById(R.id.iv_wx_code)
                        container.setImageBitmap(bitmap)
                    }
                }
            } catch (e: Exception) {
                // A failed download leaves the image unchanged
            }
        })
    }

}
