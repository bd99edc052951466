/*
 * Completion handler for one attempt of a topic operation. On success, a subscribe that finished
 * after a generation change, or for a user other than uid, enqueues a follow-up operation for the
 * topic and reports "social_auth_changed"; other successes are passed on. A failure is retried
 * with backoff via a DeferredTask on SocialRepository.handler while the generation is current,
 * fewer than six attempts have run, and the error looks transient or retryable. Otherwise the
 * callback receives the exception.
 */
package app.buildings

import app.dispatch7.DeferredTask
import com.talderex.isometricviewer.engine.EngineAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.util.Locale
import kotlin.random.Random

class TopicSyncListener(
    private val attempt: Int,
    private val generation: Long,
    private val callback: EngineAction,
    private val request: SocialTopicOperation,
    private val uid: String
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // A changed generation means the repository was reset after this attempt started.
        val isStale = synchronized(SocialRepository.lock) { generation != SocialRepository.generation }
        if (task.isSuccessful) {
            if (request.action == SubscriptionAction.SUBSCRIBE &&
                (isStale || SocialRepository.auth().d()?.d?.c != uid)
            ) {
                SocialRepository.enqueue(com.unity3d.ads.adplayer.d_2(request.topic, 13))
                callback.invoke(TopicOperationResult(request, IllegalStateException("social_auth_changed")))
                return
            }
            callback.invoke(TopicOperationResult(request, null))
            return
        }
        val exception = task.exception ?: IOException("social_topic_sync_failed")
        // attempt is zero-based, so attempts 0 to 4 may be retried, giving at most six tries in
        // all.
        if (!isStale && attempt + 1 < 6) {
            // The cause chain is read to at most 8 levels, which also ends self-referencing
            // chains.
            val visible = generateSequence<Throwable>(exception) { it.cause }.take(8).toList()
            val value = visible.joinToString(" ") { "${it.javaClass.simpleName}: ${it.message}" }
                .uppercase(Locale.ROOT)
            // The text is already uppercased, so a case-sensitive search finds each listed code;
            // the first match wins.
            val code = listOf(
                "RESOURCE_EXHAUSTED", "SERVICE_NOT_AVAILABLE", "INTERNAL_SERVER_ERROR", "TOO_MANY_REQUESTS",
                "QUOTA_EXCEEDED", "DEADLINE_EXCEEDED", "UNAVAILABLE", "INTERNAL", "UNKNOWN"
            ).firstOrNull { value.contains(it, false) }
                ?: (exception as? yn.e_2)?.c?.name
            // A failure counts as transient when any cause has the listed type, or when the text
            // mentions a network, timeout or connection problem.
            val transientCode = visible.any { it is wl.k } || value.contains("NETWORK", false) ||
                value.contains("TIMEOUT", false) || value.contains("CONNECTION", false)
            if (transientCode || code != null && code.uppercase(Locale.ROOT) in TopicDiff.retryableCodes) {
                // Exponential backoff capped at one minute, with jitter
                val delayMs = minOf(60_000L, 1_000L shl attempt.coerceIn(0, 20))
                // The jitter factor lies between 0.75 and 1.25, so attempt 2 waits between 3000 ms
                // and 5000 ms.
                val jitter = 0.75 + Random.nextDouble().coerceIn(0.0, 1.0) * 0.5
                SocialRepository.handler.postDelayed(
                    DeferredTask(attempt, generation, callback, request, uid),
                    (delayMs * jitter).toLong().coerceAtLeast(1L)
                )
                return
            }
        }
        callback.invoke(TopicOperationResult(request, exception))
    }
}
