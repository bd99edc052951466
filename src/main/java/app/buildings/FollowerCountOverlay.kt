/*
 * Holds one author's follower count with its direction, commit flag and operation id.
 */
package app.buildings

data class FollowerCountOverlay(
    val authorUid: String,
    val count: Int,
    val direction: Int,
    val committed: Boolean,
    val operationId: Long

)
