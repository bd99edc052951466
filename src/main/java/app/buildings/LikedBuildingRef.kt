/*
 * Reference to a liked building by key and category, with defaulted metadata.
 */
package app.buildings

internal data class LikedBuildingRef(
    val key: String,
    val category: String,
    val authorUid: String = "",
    val createdAt: Long = 0L,
    val likesRevision: Long = 0L,
)
