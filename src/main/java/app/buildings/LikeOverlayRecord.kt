package app.buildings

/**
 * Equality and copy cover all five fields, including updatedAtMs.
 */
data class LikeOverlayRecord(
    val buildingKey: String,
    val category: String,
    val state: LikeState,
    val updatedAtMs: Long,
    val membershipAuthoritative: Boolean
)
