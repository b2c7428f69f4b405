/*
 * On the keyboard's search action, filters the activity's apps by the trimmed query and updates
 * its in-memory history. Non-empty queries are also persisted to DataStore and shown as tags.
 */
package app.search

import com.talradex.tuntu.util.launch
import app.channel.ChannelConfig.dataStore
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.searchservice.SearchServiceActivity

class SearchEditorActionListener(private val activity : SearchServiceActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        
       if (actionId == EditorInfo.IME_ACTION_SEARCH) {
           val text = activity.findViewById<EditText>(R.id.et_search).text.toString()
               .trim()
           // The filter runs even for an empty query, so clearing the box and searching resets the
           // list, but nothing is recorded.
           activity.filterApps(text)
           if (text.isEmpty()) return true

           val set = linkedSetOf<String>()
           set.addAll(activity.searchHistory?: linkedSetOf<String>())

           // Drops the earliest-inserted entry before adding a new one. Adding a text already in
           // the set leaves it at its old position.
           if (set.size > 5){
               set.remove(set.iterator().next())
           }
           set.add(text)
           // The next search builds on this one, and the tags show it.
           activity.searchHistory = set
           activity.showHistory()
           // The DataStore write runs asynchronously after the in-memory history is already
           // replaced.
           launch({
               MyApplication.context.dataStore.edit { mutablePreferences->
                   mutablePreferences[stringSetPreferencesKey("data_store_search_history_record")] = set
               }
           })
           return true;
       }
       return false
    }

}
