/*
 * Handles the completion of a subscription request for one saved search, identified by key and
 * token. The result is dropped if SearchSubscriptions.state no longer maps the key to this token.
 * Otherwise the token is removed. On success, when the owner matches and the revision is not older
 * than lastUpdated, the saved search is replaced, the list is persisted and a topic update is
 * enqueued. Listeners are then notified, and the CrashReportHandler callbacks report success or
 * failure.
 */
package app.buildings

import com.talderex.isometricviewer.engine.SwitchedLambda

class TopicSubscriptionCallback(
    private val key: String,
    private val token: Long,
    private val state: CrashReportHandler,
    private val defaultQuery: String
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        // The cast throws if the value is not a Result.
        val result = value as Result<*>
        val mainLambda = SearchSubscriptions.state
        val mainValue = mainLambda.values
        // A missing or different token means a newer request or an auth change has replaced this
        // one. It is reported as "social_auth_changed", and listeners are not notified.
        if (mainValue[key] == null || mainValue[key] != token) {
            val exception = IllegalStateException("social_auth_changed")
            Result.failure<Unit>(exception).exceptionOrNull()?.let { state.onError.invoke(it) }
            return Unit
        }
        // Removing the token makes any later completion carrying the same token take the stale
        // path.
        mainValue.remove(key)
        if (result.isSuccess) {
            val payload = result.getOrNull() as Map<*, *>
            val uid = payload["uid"] as? String
            // A missing revision becomes -1, which passes the check only if lastUpdated is -1 or
            // less.
            val revision = (payload["revision"] as? Number)?.toLong() ?: -1L
            // Only apply responses for the current owner that are not older than the known revision
            if (uid != null && uid == SearchSubscriptions.ownerId && revision >= SearchSubscriptions.lastUpdated) {
                val pendingArray = SearchSubscriptions.subscriptions
                val mapArray = payload["subscription"] as? Map<*, *>
                val remaining = SearchSubscriptions.subscriptions.filter { it.id != key }
                // The updated entry goes first, followed by the other searches. A null
                // subscription map removes the entry, and notifications stays true unless the
                // value is exactly false.
                SearchSubscriptions.subscriptions = (
                    if (mapArray == null) emptyList<SavedSearch>() else listOf(
                        SavedSearch(
                            id = key,
                            query = mapArray["query"] as? String ?: defaultQuery,
                            createdAt = (mapArray["createdAt"] as? Number)?.toLong() ?: System.currentTimeMillis(),
                            notifications = mapArray["notifications"] != false
                        )
                    )
                ) + remaining
                SearchSubscriptions.lastUpdated = revision
                SearchSubscriptions.persist()
                // The update carries the search keys of every earlier entry, and the keys of the
                // new entries that have notifications on, so the topics can be diffed.
                SocialRepository.enqueue(
                    SwitchedLambda(
                        23,
                        pendingArray.map { it.searchKey }.toSet(),
                        SearchSubscriptions.subscriptions.filter { it.notifications }.map { it.searchKey }.toSet(),
                        uid
                    )
                )
            }
        }
        SearchSubscriptions.notifyListeners()
        // onReport runs before onDone, and only on success with both flags set.
        if (result.isSuccess && state.enabled && state.sendOnCrash) {
            state.onReport.invoke()
            state.onDone.invoke()
        }
        // A failure reaches onError only after listeners have been notified.
        result.exceptionOrNull()?.let { state.onError.invoke(it) }
        return Unit
    }
}
