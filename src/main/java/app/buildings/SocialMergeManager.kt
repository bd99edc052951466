/*
 * Runs one account merge at a time for the stored merge ticket and lets several callers wait on
 * the same outcome. requestMerge checks the ticket and the signed-in user and queues the caller's
 * callback. Only a caller that finds no merge running stamps the start time and calls retryMerge.
 * retryMerge rechecks that the ticket and user are unchanged and that the time limit has not
 * passed, then hands the merge to AccountManager. finishMerge logs the outcome, clears the merging
 * flag and gives every queued callback the same result.
 */
package app.buildings

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.firebase.auth.FirebaseAuth
import app.dispatch6.DispatchFunction

object SocialMergeManager {
    val mainHandler = Handler(Looper.getMainLooper())
    private var merging = false
    private val lock = Any()
    private var lastAttemptMillis = 0L
    private val waiters = ArrayList<(Result<SocialMergeResult>) -> Unit>()

    fun finishMerge(result: Result<SocialMergeResult>, ticket: PendingSocialMerge, clearTicket: Boolean) {
        if (clearTicket) SocialMergeStore.INSTANCE.clearTicket(ticket)
        result.onSuccess {
            SocialAnalytics.logSuccess("merge_account", "resume")
        }
        result.onFailure { cause -> SocialAnalytics.logFailure("merge_account", "resume", cause, null) }
        // Callbacks are copied and cleared inside the lock but run after it is released, so a
        // request made during a callback starts a new merge.
        val callbacks = synchronized(lock) {
            merging = false
            val snapshot = waiters.toList()
            waiters.clear()
            snapshot
        }
        callbacks.forEach { callback -> callback(result) }
    }

    fun retryMerge(ticket: PendingSocialMerge, delayMs: Int) {
        if (SocialMergeStore.loadTicket(SocialMergeStore.INSTANCE) != ticket) {
            SocialMergeManager.finishMerge(Result.failure(IllegalStateException("social_merge_ticket_changed")), ticket, false)
            return
        }
        val current = FirebaseAuth.getInstance().currentUser
        if (current == null || !BuildingCatalogUtils.canMergeAccount(ticket.ticket, ticket.targetUid, current.uid, current.isAnonymous)) {
            SocialMergeManager.finishMerge(Result.failure(IllegalStateException("social_auth_changed")), ticket, false)
            return
        }
        // Stop retrying five minutes after the merge was started
        if (SystemClock.elapsedRealtime() - lastAttemptMillis >= 300000L) {
            SocialMergeManager.finishMerge(Result.failure(IllegalStateException("social_merge_retry_later")), ticket, false)
            return
        }
        AccountManager.mergeAccount(ticket.oldUid, ticket.ticket, DispatchFunction(ticket, delayMs, 5))
    }

    fun requestMerge(callback: (Result<SocialMergeResult>) -> Unit): Boolean {
        val ticket = SocialMergeStore.loadTicket(SocialMergeStore.INSTANCE)
        if (ticket == null) return false
        val current = FirebaseAuth.getInstance().currentUser
        if (current == null || current.isAnonymous || !BuildingCatalogUtils.canMergeAccount(ticket.ticket, ticket.targetUid, current.uid, current.isAnonymous)) {
            return false
        }

        // A ticket with no target yet is bound to the current user, both in the store and in the
        // copy used for this merge.
        val eligibleTicket = if (ticket.targetUid != null) ticket else {
            SocialMergeStore.INSTANCE.setTargetUid(current.uid)
            ticket.withTargetUid(current.uid)
        }
        val shouldStart = synchronized(lock) {
            waiters.add(callback)
            if (merging) false else {
                merging = true
                lastAttemptMillis = SystemClock.elapsedRealtime()
                true
            }
        }
        if (shouldStart) retryMerge(eligibleTicket, 0)
        return true
    }
}
