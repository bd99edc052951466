/*
 * Runs until the ChunkedObject closes. Each pass drains queued chunk rebuild requests in batches,
 * builds their meshes under the renderer's write lock, and disposes pooled native buffers above
 * the allowed limit. It waits while paused or resetting, and sleeps between passes: less time when
 * the queue is long or work was done.
 */
package com.talderex.isometricviewer.engine

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

suspend fun trimChunks(chunkedObject: ChunkedObject) {
    while (!chunkedObject.closed) {
        if (chunkedObject.paused || chunkedObject.resetting) {
            delay(100L)
            continue
        }
        val size = chunkedObject.rebuildRequests.size
        if (size <= 0) {
            delay(50L)
            continue
        }
        // More than 256 pending requests gives batches of 256; otherwise 64. For example, 300
        // pending gives 256 and 100 gives 64.
        val batchSize = if (size > 256) 256 else 64
        var built = 0
        if (chunkedObject.rebuildRequests.isNotEmpty()) {
            val batch = ArrayList<ChunkKey>(batchSize)
            val iterator = chunkedObject.rebuildRequests.keys.iterator()
            while (iterator.hasNext() && batch.size < batchSize) {
                val pos = iterator.next()
                // Out-of-range keys are skipped and stay queued. A key joins the batch only if
                // this loop's remove actually took it.
                if (!chunkedObject.isOutOfRange(pos.chunkX, pos.chunkZ) && chunkedObject.rebuildRequests.remove(pos) != null) {
                    batch.add(pos)
                }
            }
            if (batch.isNotEmpty()) {
                chunkedObject.rendererLock.writeLock().lock()
                try {
                    // If the native handle is gone or a reset has begun, the batch's chunk buffers
                    // are released instead of built.
                    if (chunkedObject.nativeHandle != 0L && !chunkedObject.resetting) {
                        for (pos in batch) {
                            // Range is checked again under the lock, because it may have changed
                            // since the batch was taken.
                            if (chunkedObject.isOutOfRange(pos.chunkX, pos.chunkZ)) {
                                // not ready any more: queue it again
                                chunkedObject.rebuildRequests[pos] = true
                            } else {
                                chunkedObject.trackMesh(pos, 0)
                                built++
                            }
                        }
                    } else {
                        for (pos in batch) {
                            chunkedObject.releaseChunkBuffers(pos)
                        }
                    }
                } finally {
                    chunkedObject.rendererLock.writeLock().unlock()
                }
            }
        }
        // A negative limit counts as 0. Each disposed buffer also lowers the allocated count.
        val limit = maxOf(0, chunkedObject.effectiveBufferLimit())
        while (chunkedObject.freeBuffers.size > limit) {
            val buffer = chunkedObject.freeBuffers.poll() ?: break
            NativeBuffer.nativeDispose(buffer)
            chunkedObject.allocatedBuffers.decrementAndGet()
        }
        if (built > 0) {
            yield()
        }
        // Sleeps 5 ms while more than 256 requests remain, 10 ms after building something, and 50
        // ms otherwise.
        val pause = when {
            chunkedObject.rebuildRequests.size > 256 -> 5L
            built > 0 -> 10L
            else -> 50L
        }
        delay(pause)
    }
}
