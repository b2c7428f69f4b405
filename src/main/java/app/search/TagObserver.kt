/*
 * Fills the fragment's flow layout with one clickable text chip per string in the observed tag
 * list. Each chip's click is handled by a SearchQueryClickListener given that chip's view.
 */
package app.search

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.internal.FlowLayout
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R

/**
 * 标签观察者
 */
class TagObserver(
    private val fragment: SearchAppFragment
) : Observer<List<String>> {
    override fun onChanged(list: List<String>) {
        if (list.isNotEmpty()) {
            for (i in list.indices) {
                val string = list[i]
                val textView = LayoutInflater.from(MyApplication.context).inflate(R.layout.item_flex, null) as TextView
                textView.text = string
                // Chips are appended to whatever the layout already holds. With no fragment view,
                // the chip is built but not attached.
                fragment.view?.findViewById<FlowLayout>(R.id.flowlayout)?.addView(textView)
                textView.setOnClickListener(SearchQueryClickListener(fragment, textView))
            }
        }
    }
}
