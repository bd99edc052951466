package com.talderex.isometricviewer.engine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Scheduler-owned foreground flush.
 *
 * Pauses the object, resets and drains its queues, hands the queued mesh
 * batches to [GlDispatcher] and clears the chunk queue. Whatever happens,
 * the pause state is restored afterwards (unless the object was closed) and
 * the callbacks are run on the main thread.
 */
internal suspend fun ChunkedObject.chunkFlush(
    notify: Boolean,
    onWaitingPopupTaskStart: () -> Unit,
    onWaitingPopupTaskEnded: (Boolean) -> Unit
) {
    // flushed gates the success callback; paused holds the snapshot the finally block restores,
    // and stays null if the lock step never ran.
    var flushed = false
    var paused: PauseStateSnapshot? = null

    try {
        resetting = true
        // Saving the old flag and bumping pauseVersion under one lock lets the restore apply only
        // this flush's version.
        synchronized(stateLock) {
            val old = this.paused
            this.paused = true
            pauseVersion++
            paused = PauseStateSnapshot(old, pauseVersion)
        }

        if (GlDispatcher.instance.isReady()) {
            withContext(GlDispatcher.instance) { resetQueues() }
        } else {
            resetQueues()
        }

        dropPending()

        // An early return still runs finally, which skips the restore but still clears
        // launchPending and runs the callbacks.
        if (closed) return
        is2D = notify
        bufferLimit = bufferLimitFor(notify)
        // The mesh tasks still queued are dropped and their buffers kept for reuse.
        ArrayList<SortedEntryList>().also { meshQueue.drainTo(it) }.forEach { freeBuffers.addAll(it.keys) }
        if (closed) return

        // Copying and clearing under the lock keeps batches added after this point for a later
        // flush.
        val drained = synchronized(meshBatches) {
            meshBatches.toList().also { meshBatches.clear() }
        }
        if (GlDispatcher.instance.isReady()) {
            withContext(GlDispatcher.instance, FlushAllJob(drained, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        }

        if (!closed) {
            buildQueue.clear()
            queuedVersions.clear()
            flushed = true
        }
    } finally {
        if (!closed) {
            resetting = false
            paused?.let { pause ->
                applyPause(pause)
            }
        }

        launchPending.set(false)
        // The start callback runs only after a full flush; the end callback always runs and
        // receives the result.
        withContext(NonCancellable + Dispatchers.Main) {
            if (flushed) onWaitingPopupTaskStart()
            onWaitingPopupTaskEnded(flushed)
        }
    }
}
