/*
 * Exposes a kotlinx.io RawSource as a Ktor ByteReadChannel whose bytes are read from an internal
 * Buffer. awaitContent runs SuspendStateMachine in the channel's own context and then reports
 * whether r bytes are buffered. cancel closes the source once and records the cause. Reading
 * counts as finished only after close and once the buffer is drained.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.ads

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.CloseToken
import io.ktor.utils.io.ClosedByteChannelException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.io.Buffer
import kotlinx.io.RawSource
import kotlin.coroutines.CoroutineContext
import java.io.IOException

class SourceByteChannel(
    val writer: RawSource,
    context: CoroutineContext,
) : ByteReadChannel {

    val buffer = Buffer()

    /**
     * The job is a child of the caller's job, so cancelling the channel cancels only this job, not
     * its parent.
     */
    val job = Job(context[Job])

    val context = context + job + CoroutineName("RawSourceChannel")

    internal var closeCause: CloseToken? = null

    override fun cancel(e: Throwable?) {
        // Only the first cancel takes effect, and its message and cause stay as the recorded close
        // reason.
        if (closeCause != null) {
            // already closed or cancelled
            return
        }

        val wrapper = CloseToken(IOException(e?.message ?: "Channel was cancelled", e))
        job.cancel(e?.message ?: "Channel was cancelled", e)
        writer.close()

        closeCause = wrapper
    }

    override val closedCause: Throwable? get() = closeCause?.let { with(CloseToken) { it.wrapCause(::ClosedByteChannelException) } }

    override suspend fun awaitContent(r: Int): Boolean {
        // Returns true after close even with an empty buffer, so callers must check
        // isClosedForRead to tell end of data from available bytes.
        if (closeCause != null) return true

        @Suppress("UNCHECKED_CAST")
        withContext(context, SuspendStateMachine(this, r, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)

        return buffer.size >= r
    }

    override val readBuffer: Buffer get() = buffer

    override val isClosedForRead: Boolean
        get() {
            return closeCause != null && buffer.exhausted()
        }
}
