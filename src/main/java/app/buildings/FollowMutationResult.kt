/*
 * Outcome of a follow change: following and notification state, revision, and whether anything
 * changed.
 */
package app.buildings

data class FollowMutationResult(
    val following: Boolean,
    val notifications: Boolean,
    val revision: Long = 0L,
    val changed: Boolean? = null,
)
