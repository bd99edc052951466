/*
 * Suspends until either the activity's chunk I/O jobs have finished (kind 0) or, for any other
 * kind, the viewer has drawn its pending screen.
 */
package com.talderex.isometricviewer.engine

import kotlinx.coroutines.delay

private class ChunkJoinWaiter(
    private val kind: Int,
    private val activity: MainActivity
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> joinChunks()
            else -> awaitScreen()
        }
    }

    private suspend fun awaitScreen(): Boolean {
        while (true) {
            if (activity.isInForeground && activity.hasWindowFocus() && activity.isViewerReady) {
                val renderer = activity.viewerSurface().renderer
                val pending = renderer.getPendingScreen()
                // Polls every 50 ms and succeeds only once the renderer's last rendered screen is
                // the same object as the pending one.
                if (pending != null && pending === renderer.lastRenderedScreen) return true
            }
            delay(50L)
        }
    }

    private suspend fun joinChunks(): Unit? {
        activity.showLoading(true)
        // Joins the previous chunked object's job first, so both the old and current loads are
        // done.
        activity.previousChunkedObject?.ioJob?.join()
        return activity.chunkedObject?.ioJob?.join()
    }
}
