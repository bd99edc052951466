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
