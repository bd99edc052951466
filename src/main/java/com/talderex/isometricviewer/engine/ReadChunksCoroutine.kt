/*
 * Writes a set of chunks into the world through a native call while it holds the world's write
 * lock, and saves the edit in the session. A shared AtomicInteger carries cancellation: a value of
 * 1 before the work starts, or any value other than 0 after it, aborts with a
 * CancellationException. Any exception restores the world from the session and is rethrown, and
 * the lock is always released.
 */
package com.talderex.isometricviewer.engine

import ui.Notifier
import com.talderex.buildingsformcpe.R
import app.worlds.ProgressDialogFragment2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ReadChunksCoroutine(private val context: EditorController, private val cancelFlag: AtomicInteger,
    private val key: JSONObject, private val options: JSONObject, private val result: Ref.LongRef, private val chunkCoords: IntArray,
    private val clearExisting: Boolean, private val progress: ProgressDialogFragment2) {
    fun run() { val activity = context.activity; val session = context.session
        // Requires more than 80 MB of free space
        if (session.sessionDir.usableSpace <= 83886080L) { val string = activity.getString(R.string.editor_not_enough_space); Notifier.show(string); return }; val lock = context.world.lock.writeLock(); lock.lock()
        try { if (cancelFlag.get() == 1) throw CancellationException("Chunk operation cancelled"); val file = session.recordEdit(key, options, context.world.dimension.id, false)
            // The native result decides whether the pending edit is committed, which happens only
            // when it is positive. The flag moves from 0 to 2 only if nothing changed it during
            // the call.
            try { val lastProgress = Ref.IntRef(); lastProgress.element = -1; val handle = context.world.nativeHandle; val path = file.path; result.element = EditorNative.chunks(handle, chunkCoords, clearExisting, path, EditorReadProgress(ProgressReporter(cancelFlag, lastProgress, context, progress, 1))); if (!cancelFlag.compareAndSet(0, 2)) throw CancellationException("Chunk operation cancelled"); activity.runOnUiThread(ProgressFinishedTask(context, progress, 1)); session.commitPending(result.element > 0L) }
            catch (e: Exception) { session.restore(context.world, context.state); throw e }
        } finally { lock.unlock() }
    } }
