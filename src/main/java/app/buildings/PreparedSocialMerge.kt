/*
 * Immutable holder of a ticket, an old uid and an expiry, with fields exposed directly to Java.
 */
package app.buildings

data class PreparedSocialMerge(
    @JvmField val ticket: String,
    @JvmField val oldUid: String,
    @JvmField val expiresAt: Long,
)
