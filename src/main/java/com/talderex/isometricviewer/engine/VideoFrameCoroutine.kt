/*
 * Holds two overloads: one writes the session under a draft name at a timestamp; the other reads
 * one video frame and returns null on any extraction error.
 */
package com.talderex.isometricviewer.engine

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.CoroutineScope

internal suspend fun VideoFrameCoroutine(bootstrap: EditorSession, draftName: String, timestamp: Long): Unit {
    bootstrap.writeSession(timestamp, draftName)
}

suspend fun VideoFrameCoroutine(scope: CoroutineScope, videoPath: String, timestampMs: Long): Bitmap? {
    val session = MediaMetadataRetriever()
    return try {
        session.setDataSource(videoPath)
        // Converts milliseconds to microseconds; the option value depends on SDK level 27.
        session.getFrameAtTime(timestampMs * 1000L, if(27 <= Build.VERSION.SDK_INT) 3 else 2)
    } catch (e: Exception) {
        MolocoLogger.warn("VideoFrameExtractor", "Failed to extract freeze frame at ${timestampMs}ms", e)
        null
    } finally {
        // Release errors are ignored, so the result still returns.
        try { session.release() } catch (_: Throwable) {}
    }
}
