package app.store

import com.talderex.isometricviewer.engine.completionOf
import com.talderex.isometricviewer.engine.resumedValue
import com.talderex.isometricviewer.engine.suspendStep
import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import resource.ResourceHolder

/**
 * Stand-in for the data store's implementation under this name (not in the tree): the suspend steps that the first
 * commit's continuations (IndexContinuation, JobContinuation, LockContinuation, ResumeContinuation, StateContinuation)
 * re-enter, in their compiled form (see engine/SuspendFrames.kt). It keeps the last state [reader] gave, re-read while
 * none is kept or the last read failed, and counts the collectors of its updates.
 */
class BuildResult(private val reader: suspend () -> Preferences) {
    @JvmField var state: Preferences = PendingResult(-1)
    @JvmField val collector = app.concurrency.semaphore.MetricsMutex()
    @JvmField var collectors = 0
    private val lock = Mutex()

    private suspend fun read(): Preferences {
        val current = state
        if (current is PendingResult || current is ErrorResult) {
            state = try { reader() } catch (e: Exception) { ErrorResult(e, current.version) }
        }
        return state
    }

    companion object {
        /** The state, read first where needed; under the store's lock when [requireLock]. */
        @JvmStatic
        fun readWithLock(owner: BuildResult, requireLock: Boolean, continuation: Continuation<Any?>): Any? {
            (continuation as? LockContinuation)?.takeIf { it.label < 0 }?.let { return resumedValue(it.result) }
            val frame = LockContinuation(owner, completionOf(continuation)).also { it.label = 1; it.isLocked = requireLock; it.pending = owner.state }
            return suspendStep(frame) { if (requireLock) owner.lock.withLock { owner.read() } else owner.read() }
        }

        /** The version of the state, read first where needed. */
        @JvmStatic
        fun readIndex(owner: BuildResult, continuation: Continuation<Any?>): Any? {
            (continuation as? IndexContinuation)?.takeIf { it.label < 0 }?.let { return resumedValue(it.result) }
            val frame = IndexContinuation(owner, completionOf(continuation)).also { it.label = 1 }
            return suspendStep(frame) { owner.read().version.also { frame.index = it } }
        }

        /** Runs [job]'s step on the state under the store's lock and keeps the new state. */
        @JvmStatic
        fun runJob(owner: BuildResult, job: ResourceHolder?, continuation: Continuation<Any?>): Any? {
            (continuation as? JobContinuation)?.takeIf { it.label < 0 }?.let { return resumedValue(it.result) }
            val frame = JobContinuation(owner, completionOf(continuation)).also { it.label = 1; it.job = job }
            return suspendStep(frame) {
                owner.lock.withLock {
                    val current = owner.read()
                    checkNotNull(job).transform(current).also { owner.state = it }
                }
            }
        }

        /** One collector more of the store's updates (under the collector lock). */
        @JvmStatic
        fun resume(owner: BuildResult, continuation: Continuation<Any?>): Any? {
            (continuation as? ResumeContinuation)?.takeIf { it.label < 0 }?.let { return resumedValue(it.result) }
            val frame = ResumeContinuation(owner, completionOf(continuation)).also { it.label = 1; it.collector = owner.collector }
            return suspendStep(frame) { owner.lock.withLock { owner.collectors++ }; Unit }
        }

        /** The state as kept, or as read first where none is kept. */
        @JvmStatic
        fun readState(owner: BuildResult, continuation: Continuation<Any?>): Any? {
            (continuation as? StateContinuation)?.takeIf { it.label < 0 }?.let { return resumedValue(it.result) }
            val frame = StateContinuation(owner, completionOf(continuation)).also { it.label = 1; it.collector = owner.collector }
            return suspendStep(frame) { owner.read() }
        }
    }
}
