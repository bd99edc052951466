/*
 * Immutable like-state record; @JvmField exposes its fields directly to Java callers.
 */
package app.buildings

data class LikeOverlayRecord(
    @JvmField val buildingKey: String,
    @JvmField val category: String,
    @JvmField val state: LikeState,
    @JvmField val updatedAtMs: Long,
    @JvmField val membershipAuthoritative: Boolean
)
