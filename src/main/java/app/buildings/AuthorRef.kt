package app.buildings

/**
 * Equality compares all five fields, so a changed followRevision makes the values unequal.
 */
data class AuthorRef(
    val uid: String,
    val displayName: String,
    val notifications: Boolean,
    val createdAt: Long,
    val followRevision: Long
)

/** A followed author as the following list's pages hold it. */
typealias FollowedAuthor = AuthorRef
