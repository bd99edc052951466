/*
 * Handles taps on a recent-search row. Kind 0 runs the query again through the owning
 * SearchHubFragment, and any other kind deletes it from history.
 */
package app.buildings

import android.view.View

internal class HistoryClickListener(private val owner: SearchHubFragment, private val value: String, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner::submitSearch)(value)
            else -> {
                val store = owner.searchHistoryStore
                // Removes the clicked query from the stored search history
                synchronized(SearchHistoryStore.lock) {
                    // The read and the save happen under SearchHistoryStore.lock, so no other
                    // writer can come in between them.
                    val queries = store.queries
                    // Removal compares the normalized value with the deduplicated list while
                    // ignoring case, so entries that differ only in case are removed too.
                    val normalized = QueryUtils.normalize(value)
                    store.saveQueries(
                        (QueryUtils.dedupeQueries(queries) as List<String>)
                            .filterNot { it.equals(normalized, ignoreCase = true) }
                    )
                }
                owner.refreshRecentSearches()
            }
        }
    }
}
