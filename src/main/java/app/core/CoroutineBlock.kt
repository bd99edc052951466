package app.core

import com.google.firebase.storage.StorageTask
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A coroutine body launched by its callers, chosen by [kind]. Kind 4 (BuildingDownloader.downloadFromFirebase) watches a
 * storage download: when no progress has come for [STALL_NANOS], the download is cancelled and the waiting caller fails.
 */
class CoroutineBlock(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val continuation = first as CancellableContinuation<Unit>
                val task = second as StorageTask<*>
                val lastProgressAt = third as AtomicLong
                val finished = fourth as AtomicBoolean
                val format = fifth as String
                while (!finished.get()) {
                    delay(1_000L)
                    if (System.nanoTime() - lastProgressAt.get() > STALL_NANOS && finished.compareAndSet(false, true)) {
                        task.cancel()
                        if (continuation.isActive) continuation.resumeWithException(IOException("The $format download stalled"))
                    }
                }
            }
            else -> error("No coroutine block of kind $kind")
        }
    }

    companion object {
        /** A download with no progress for 30 seconds counts as stalled. */
        const val STALL_NANOS = 30_000_000_000L
    }
}
