package app.ads

import bytes.ByteBufferQueue
import bytes.ByteSource
import contexts.CoroutineContext
import coroutines.CoroutineName
import coroutines.Coroutines
import coroutines.Job
import coroutines.JobImpl
import io.ktor.utils.io.n0_2
import io.ktor.utils.io.o0_2
import io.ktor.utils.io.t_2
import java.io.IOException

class SourceByteChannel(
    val writer: ByteSource,
    context: CoroutineContext,
) : t_2 {

    val buffer = ByteBufferQueue()

    val job = JobImpl(context[Job])

    val context = context + job + CoroutineName("RawSourceChannel")

    var closeCause: o0_2? = null

    override fun a(e: Throwable) {
        // Closing happens at most once; after that the job is not cancelled again and the writer
        // is not closed again.
        if (closeCause != null) {
            // already closed or cancelled
            return
        }

        val wrapper = o0_2(IOException(e.message ?: "Channel was cancelled", e))
        Coroutines.cancel(job, e.message ?: "Channel was cancelled", e)
        writer.close()

        // closeCause is set only after the job is cancelled and the writer is closed.
        closeCause = wrapper
    }

    override fun b(): Throwable? = closeCause?.a(n0_2.d)

    override suspend fun d(r: Int): Boolean {
        // Once closed, this returns true without waiting for r bytes.
        if (closeCause != null) return true

        Coroutines.stepContext(context, SuspendStateMachine(this, r))

        return buffer.availableForRead >= r
    }

    override fun e(): ByteBufferQueue = buffer

    override fun h(): Boolean {
        // This is true only when the channel is closed and every buffered byte has been read.
        return closeCause != null && buffer.exhausted()
    }
}
