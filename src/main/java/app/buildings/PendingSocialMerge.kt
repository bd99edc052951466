/*
 * An immutable pending social merge; withTargetUid copies it with a target.
 */
package app.buildings

data class PendingSocialMerge(
    val ticket: String,
    val oldUid: String,
    val expiresAt: Long,
    val targetUid: String?
) {
    fun withTargetUid(targetUid: String): PendingSocialMerge {
        return copy(targetUid = targetUid)
    }
}
