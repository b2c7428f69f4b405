/*
 * Lets the user pick a language from a vertical list, then restarts the app on MainActivity. The
 * adapter's onItemSelected callback receives the chosen item and passes it to changeLanguage
 * inside launch. It then starts MainActivity in a fresh task and calls finishAll on the
 * ActivityStack instance.
 */
package com.talradex.tuntu.ui.language

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.language.list.LanguageAdapter
import app.util.ActivityStack
import app.util.changeLanguage
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.ui.main.MainActivity
import com.talradex.tuntu.util.launch

class LanguageActivity : BaseActivity() {
    private var languageAdapter: LanguageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)

        findViewById<RecyclerView>(R.id.rv_language)?.apply {
            layoutManager =
                LinearLayoutManager(this@LanguageActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            languageAdapter = LanguageAdapter()
            adapter = languageAdapter
        }

        languageAdapter?.onItemSelected = {
            launch({ changeLanguage(it, this@LanguageActivity) })
            val intent = Intent(this, MainActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK removes every activity of the current task before
                // MainActivity starts, so Back cannot return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            ActivityStack.getInstance().finishAll()
        }
    }
}
