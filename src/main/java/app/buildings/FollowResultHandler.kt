/*
 * Finishes a follow or unfollow request started from an author profile. A newly confirmed follow
 * updates the profile discovery hint preferences and notifies the activity. When optimistic
 * overlay parameters exist, it reconciles SocialRepository's follower overlay for the signed-in
 * user and author. After a failure it reapplies the pre-request follow state. Last, if the same
 * profile is still on screen, it re-enables the button and either applies the result or reverts
 * with an error message.
 */
package app.buildings

import android.content.Context

import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R

import ui.Messages

class FollowResultHandler(
    private val wasFollowing: Boolean,
    private val context: Context,
    private val activity: BuildingsTabsActivity?,
    private val params: FollowerCountOverlayMutation?,
    private val deferredAction: AuthorRef,
    private val fragment: UserProfileFragment,
    private val authorId: String,
    private val requestedFollow: Boolean
) : (Result<FollowMutationResult>) -> Unit {
    override fun invoke(outcome: Result<FollowMutationResult>) {
        val mutation = outcome.getOrNull()
        // A failure leaves mutation null, so only a success that turns not-following into
        // following counts here.
        val followedNow = !wasFollowing && mutation != null && mutation.following
        if (followedNow) {
            val preferences = context.applicationContext.getSharedPreferences("social_profile_discovery_hint", 0)
            if (!preferences.getBoolean("profile_discovered", false)) {
                // After two or more shows the pending trigger is cleared rather than set; for
                // example, show_count 1 stores follow, while 2 removes it.
                if (preferences.getInt("show_count", 0) >= 2) {
                    val editor = preferences.edit()
                    editor.remove("pending_trigger")
                    editor.apply()
                } else {
                    val editor = preferences.edit()
                    editor.putString("pending_trigger", "follow")
                    editor.apply()
                }
            }
            ProfileDiscoveryHint.update(context)
            activity?.onAuthorFollowed()
        }
        if (params != null) {
            val expectedVersion = params.optimistic.operationId
            // Confirmed needs a success whose following flag matches the request; any failure
            // counts as unconfirmed.
            val confirmed = mutation != null && mutation.following == requestedFollow
            val previous = params.previous
            val user = SocialRepository.auth().d()
            if (user != null) {
                val uid = user.d.c
                if (uid != null) {
                    // The lock keeps the lookup, version check and replacement atomic with respect
                    // to other code locking overlayLock.
                    synchronized(SocialRepository.overlayLock) {
                        val key = FollowCacheKey(uid, authorId)
                        val states = SocialRepository.followerOverlays
                        val current = states[key]
                        if (current != null) {
                            val version = current.operationId
                            // Only touch the cached state if it was not replaced in the meantime
                            if (version == expectedVersion) {
                                // A confirmed result keeps the optimistic entry, marked committed;
                                // otherwise the previous entry is restored, or the key is removed
                                // when there was none.
                                if (confirmed) {
                                    states[key] = current.copy(committed = true)
                                } else if (previous != null) {
                                    states[key] = previous
                                } else {
                                    states.remove(key)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The ref is reapplied with the old follow state: notifications match wasFollowing,
        // createdAt is the current time or 0, and followRevision is reset to 0.
        if (outcome.isFailure) SocialRepository.applyFollowState(deferredAction.copy(notifications = wasFollowing, createdAt = if (wasFollowing) System.currentTimeMillis() else 0L, followRevision = 0L), wasFollowing, true)
        // A callback that arrives after the fragment detached or switched to another author leaves
        // the screen alone.
        if (fragment.isAdded && fragment.view != null && fragment.authorUid == authorId) {
            fragment.followInProgress = false
            fragment.followButton.isEnabled = true
            if (outcome.isSuccess) {
                val result = outcome.getOrThrow()
                // Apply the returned state only if it is not older than the one shown
                if (result.revision.coerceAtLeast(0L) >= fragment.cacheTime.coerceAtLeast(0L)) {
                    // Negative values are treated as 0, so revision 0 still replaces a cacheTime
                    // of -1, and an equal revision is accepted.
                    fragment.cacheTime = result.revision
                    fragment.following = result.following
                    fragment.updateFollowButtonText()
                }
                fragment.bindStats(fragment.userStats)
                fragment.bindAuthor(authorId)
                SocialAnalytics.logSuccess(if (result.following) "follow" else "unfollow", "author_profile")
                if (followedNow && !result.notifications) Messages.showInfo(fragment.requireActivity(), fragment.getString(R.string.followed_without_notifications))
            }
            outcome.exceptionOrNull()?.let {
                // On failure the shown state reverts to wasFollowing, while cacheTime is left
                // unchanged.
                fragment.following = wasFollowing
                fragment.updateFollowButtonText()
                fragment.bindStats(fragment.userStats)
                SocialAnalytics.logFailure(if (requestedFollow) "follow" else "unfollow", "author_profile", it, null)
                Messages.showError(fragment.requireActivity(), fragment.getString(R.string.social_load_error))
            }
        }
    }
}
