/*
 * Shows a confirmation screen after a submission and loads an image into iv_ke_fu. The title bar's
 * back action finishes UpgradeEnterpriseActivity through ActivityStack and then this activity.
 * btn_back_personal is handled by CommitSuccessUpgradeClickListener. The image is fetched inside
 * launch and decoded into a bitmap.
 */
package com.talradex.tuntu.ui.my

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.net.api.ApiService
import ui.my.CommitSuccessUpgradeClickListener
import app.util.ActivityStack
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.widget.TitleBar
import com.talradex.tuntu.util.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommitSuccessActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_commit_success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.btn_back_personal).setOnClickListener(CommitSuccessUpgradeClickListener(this))
        findViewById<TitleBar>(R.id.title_bar).setOnBackClickListener {
            ActivityStack.getInstance().finishActivity(UpgradeEnterpriseActivity::class.java)
            finish()
        }
        launch({
            try {
                val url = "https://api.app.example/static/img/bkefu.jpg"

                // execute() blocks until the response arrives. The bitmap is then set inside
                // withContext(Dispatchers.Main), because views may only be touched on the main
                // thread.
                val response = ApiService.holder.api.fetchUrl(url).execute()
                if(response.isSuccessful){
                    val body = response.body()
                    val inputStream = body?.byteStream()
                    // use closes the body once decoding ends. A stream that cannot be decoded
                    // yields a null bitmap, which leaves the image view empty.
                    val bitmap = body.use { BitmapFactory.decodeStream(inputStream) }
                    withContext(Dispatchers.Main) { findViewById<ImageView>(R.id.iv_ke_fu).setImageBitmap(bitmap) }
                }
            } catch (e: Exception) {
            }
        })
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
