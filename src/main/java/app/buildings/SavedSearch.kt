/*
 * Saved search record; searchKey prefixes the id, so id 7 yields search_7.
 */
package app.buildings

data class SavedSearch(
    val id: String,
    val query: String,
    val createdAt: Long,
    val notifications: Boolean,
) {
    val searchKey: String
        get() = "search_$id"
}
