/*
 * Pairs a follower-count overlay before a change with its optimistic replacement.
 */
package app.buildings

data class FollowerCountOverlayMutation(
    val previous: FollowerCountOverlay?,
    val optimistic: FollowerCountOverlay
)
