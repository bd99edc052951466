package app.buildings

/** Whether the signed-in user follows an author, as read from socialFollowing/<uid>/<author>. */
data class FollowState(val kind: Int, val following: Boolean, val notifications: Boolean, val followRevision: Long)
