package app.search

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list of the search results in the search overlay.
 */
class SearchAppLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false)
