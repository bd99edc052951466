package app.buildings

/**
 * Snapshot of the building keys that are liked.
 *
 * @property likedKeys the liked building keys.
 * @property complete true if the set holds all liked keys.
 * @property loadedAtMs time in milliseconds when this snapshot was loaded.
 */
data class LikeMembershipSnapshot(
    @JvmField val likedKeys: Set<String>,
    @JvmField val complete: Boolean,
    @JvmField val loadedAtMs: Long,
)
