package com.talderex.buildingsformcpe.online

import android.os.Bundle
import app.buildings.SearchHistoryStore
import app.buildings.SearchResultsFragment
import com.talderex.buildingsformcpe.BaseActivity

/**
 * SearchActivity's results: the search results list for the activity's query, in the sort the activity keeps
 * (its mode 0, most downloaded, is the list's 1; its 1, newest, the list's 0).
 */
class SearchFragment : SearchResultsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        keepActivitySort()
        super.onCreate(savedInstanceState)
    }

    /** Before the list is added the query waits in the arguments that it reads when created. */
    fun setQuery(query: String?) {
        if (!isAdded) {
            arguments = Bundle().apply { putString("query", query) }
            return
        }
        keepActivitySort()
        setQuery(query.orEmpty(), false)
    }

    fun refreshResults() = setQuery(query)

    private fun keepActivitySort() =
        SearchHistoryStore(requireContext(), 1).saveSortMode(if ((activity as BaseActivity).sortMode == 1) 0 else 1)
}
