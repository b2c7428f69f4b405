/*
 * Filters the country list in ChooseCountryCodeActivity as the user types and hands the result to
 * its adapter. An empty query restores the full list but hides the entries whose indexes are in
 * sectionPositions. Other queries run the filter in a coroutine started by launch and apply the
 * result on the main thread. A generation counter shared by both paths lets a newer keystroke
 * discard the result of an older search.
 */
package app.countrycode

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.talradex.tuntu.model.CountryCity
import com.talradex.tuntu.ui.countrycode.ChooseCountryCodeActivity
import com.talradex.tuntu.util.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryCodeTextWatcher(private val activity: ChooseCountryCodeActivity) : TextWatcher {
    private var queryGeneration = 0
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each change takes a new number. For example, typing "ch" quickly gives generations 1 and
        // 2, and the result of search 1 is then ignored.
        val generation = ++queryGeneration
        if (s.toString().isEmpty()) {
            activity.cities.forEach { it.visibility = View.VISIBLE }
            activity.sectionPositions.forEach { code ->
                activity.cities.forEachIndexed { index, city ->
                    if (code == index) {
                        city.visibility = View.GONE
                    }
                }
            }
            val mAdapter = activity.adapter
            if (mAdapter != null) {
                mAdapter.cities = activity.cities
                mAdapter.notifyDataSetChanged()
            }
        } else {
            launch({
                val searchedResults = activity.cities.filter {
                    it.pinyin.startsWith(
                        s.toString(),
                        true
                    ) || it.code.toString().contains(
                        s.toString()
                    ) || it.sc.contains(
                        s.toString()
                    )
                        // en (the name shown in English) is a case-insensitive substring match
                        || it.en.contains(s.toString(), true)
                }.distinctBy { it.code } as MutableList<CountryCity>
                withContext(Dispatchers.Main) {
                    if (generation != queryGeneration) return@withContext
                    // filter keeps the same CountryCity objects, so changing visibility here also
                    // changes those entries in activity.cities.
                    searchedResults.filter { it.visibility == View.GONE }.forEach {
                        it.visibility = View.VISIBLE
                    }
                    // With one match nothing is hidden; with three matches, the third is set GONE.
                    if (searchedResults.size > 1) {
                        searchedResults.last().visibility = View.GONE
                    }
                    val mAdapter = activity.adapter
                    if (mAdapter != null) {
                        mAdapter.cities = searchedResults
                        mAdapter.notifyDataSetChanged()
                    }
                }
            })
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
