package app.buildings

import com.google.firebase.storage.StorageTask
import concurrency.GenerationCounter
import concurrency.PendingEntry
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Completion callback shared by two call sites, selected by [kind].
 */
internal class ReleaseAction(
    private val target: Any,
    private val element: CoroutineContext.Element,
    private val extra: Any,
    private val kind: Int
) : Function1<Throwable?, Unit> {

    override fun invoke(it: Throwable?) {
        when (kind) {
            // Kind 0 expects an AtomicBoolean, a Job and a StorageTask. Any other kind expects a
            // PendingEntry, a GenerationCounter and an IntRef.
            0 -> {
                // Marks the operation as finished, cancels the job and updates the storage task state.
                (target as AtomicBoolean).set(true)
                (element as Job).cancel(null)
                (extra as StorageTask<*>).cancel()
            }
            else -> {
                val entry = target as PendingEntry
                // Clears the references so a released entry no longer holds its callback or
                // result.
                entry.callback = null
                entry.result = null
                val state = (element as GenerationCounter).state
                val generation = (extra as Ref.IntRef).element
                // Decrements the count only while bits 27..30 still hold the captured generation.
                do {
                    // The loop retries until the compare-and-set wins. On a generation mismatch it
                    // writes the same value back, leaving the count unchanged. For example,
                    // generation 3 matches when (current ushr 27) and 0xf equals 3.
                    val current = state.get()
                } while (!state.compareAndSet(current, if ((current ushr 27 and 0xf) == generation) current - 1 else current))
            }
        }
    }
}
