/*
 * Logs one search-screen subscribe or unsubscribe result, with its outcome, server-reported
 * fields, the values held in the refs and the latency, then passes the same result on to
 * onComplete.
 */
package app.buildings

import android.os.SystemClock
import kotlin.jvm.internal.Ref

class SubscriptionResultCallback(
    private val source: String,
    private val accountId: String,
    private val feedId: String,
    private val subscribe: Boolean,
    private val actionRef: Ref.ObjectRef<String>,
    private val changedRef: Ref.IntRef,
    private val startedAt: Long,
    private val onComplete: (Result<Any?>) -> Unit
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val data = result.getOrNull() as Map<*, *>?
        val subscriptionValue = data?.get("subscription")
        val subscription = subscriptionValue as? Map<*, *>
        val sourceGroup = SourceGroups.groupFor(source)
        val action = if (subscribe) "subscribe" else "unsubscribe"
        val state = if (result.isSuccess) "success" else "failure"
        val effectiveAction = data?.get("action") as? String
        val changed = data?.get("changed") as? Boolean
        // Notifications count as on when a subscription map is present and its notifications entry
        // is anything but false, a missing entry included; on failure the value is null.
        val notifications = if (result.isFailure) null else subscription != null && subscription.get("notifications") != false
        val revisionNumber = data?.get("revision") as? Number
        val revision = revisionNumber?.toLong()
        val error = result.exceptionOrNull()
        val requestedAction = actionRef.element
        val requestedChange = changedRef.element
        // startedAt has to come from elapsedRealtime as well, or this difference is not a latency.
        val latencyMs = SystemClock.elapsedRealtime() - startedAt
        SubscriptionHelper.logSubscriptionEvent("search", sourceGroup, accountId, feedId, action, state, effectiveAction, changed, notifications, revision, error, requestedAction, requestedChange, latencyMs)
        onComplete.invoke(result)
    }
}
