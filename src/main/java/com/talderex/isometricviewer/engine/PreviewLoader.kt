/*
 * Refreshes a selection's render state under its data read lock, then writes the encoded pixels to
 * a .webp file in the cache and passes it to the screen's UI thread. If writing fails, it unpauses
 * the selection instead. A second method relays one flow into a shared channel and closes the
 * channel once every sender has finished.
 */
package com.talderex.isometricviewer.engine

import app.actions.LambdaDispatcher
import app.archive.ToastHelper
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

class PreviewLoader(
    val screen: SelectionHeight3DScreen,
    val activity: MainActivity,
    val ints: IntArray,
    val width: Int,
    val height: Int,
) {
    /**
     * The lock is taken inside stateLock, so the disposed, closed and handle checks and the
     * locking happen together. If any check fails, load returns without encoding or notifying the
     * screen.
     */
    suspend fun load() {
        val lock = screen.worldSelection.dataLock.readLock()

        // The read lock is only taken while the selection is still usable.
        val isLocked = synchronized(screen.stateLock) {
            if (!screen.isDisposed &&
                !screen.worldSelection.closed &&
                screen.worldSelection.nativeHandle != 0L
            ) {
                lock.lock()
                true
            } else {
                false
            }
        }
        if (!isLocked) return

        try {
            SelectionHeight3DScreen.updateRenderState(
                screen,
                screen.worldSelection.nativeHandle,
                screen.width,
                screen.sceneName,
                screen.startX,
                screen.startY,
                screen.endX,
                screen.endY
            )
        } finally {
            // Unlocking in finally keeps a throwing update from leaving the read lock held.
            lock.unlock()
        }

        val previewPath = try {
            val encoded = BuildingPreviewEncoder.encode(width, height, ints)
            val file = File(activity.cacheDir, "${screen.sceneName}.webp")
            file.writeBytes(encoded.bytes)
            // A missing or empty file goes to the catch below, so previewPath becomes null.
            if (!file.isFile || file.length() <= 0L) {
                throw IOException("Building preview is empty: $file")
            }
            file.absolutePath
        } catch (e: Exception) {
            ToastHelper.reportError(e)
            null
        }

        // The screen may be disposed during encoding, so this is checked again. In that case
        // nothing is reset or posted.
        if (screen.isDisposed) return

        if (previewPath == null) {
            screen.worldSelection.resetting = false
            screen.worldSelection.setPaused(false)
            screen.runOnUiThread(ScreenCallback(screen, 2))
        } else {
            val outputPath = screen.outputFile?.absolutePath ?: return
            screen.runOnUiThread(LambdaDispatcher(6, previewPath, outputPath, screen))
        }
    }

    suspend fun collect(flows: Array<Flow<*>>, index: Int, activeSenderCount: AtomicInteger, channel: fu.e_2) {
        try {
            flows[index].collect(hu.m_2(channel, index))
        } finally {
            // The last finished sender closes the channel.
            if (activeSenderCount.decrementAndGet() == 0) {
                channel.j(null)
            }
        }
    }
}
