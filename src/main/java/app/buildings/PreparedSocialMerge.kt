package app.buildings

/**
 * Holds a merge ticket, the uid it came from, and its expiry.
 */
data class PreparedSocialMerge(
    val ticket: String,
    val oldUid: String,
    val expiresAt: Long,
)
