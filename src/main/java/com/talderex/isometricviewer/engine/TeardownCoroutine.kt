/*
 * Waits for the activity's job and, when includeSecondary is set, for the plan's deferreds and the
 * pending screen's load, then for session or activity teardown. It then checks through
 * DatabaseManager that the LevelDB handle taken from the activity's world is no longer open, and
 * throws if it is. Only after that check passes does it release the editor session, close edited
 * sessions when the activity is finishing, and prune fast backups for the plan's files. The
 * finally block closes and clears levelDatabase only after success, and otherwise reports the
 * retained lease.
 */
package com.talderex.isometricviewer.engine

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talderex.isometricviewer.Utils.LevelDB.DatabaseManager
import app.archive.ToastHelper

suspend fun teardownCoroutine(activity: MainActivity,
                              includeSecondary: Boolean,
                              teardownPlan: Pair<Iterable<Deferred<*>>, Iterable<File>>,
                              sessionHandle: FrameContext?,
                              renderer: EngineScreen?,
                              worldSession: FrameContext?,
                              isRestart: Boolean
)
{
    // Stays set until the LevelDB check has passed; only then may the lease be released.
    var setupFailed = true
    try
    {
        val teardownJob = activity.job
        teardownJob?.join()
        if (includeSecondary)
        {
            for (rootResource in teardownPlan.first)
            {
                rootResource.await()
            }

            // Only the getPendingScreen lookup runs on the Main dispatcher; load() on its result
            // runs back in the caller's context.
            sessionHandle?.let { activeSession ->
                (withContext(Dispatchers.Main) { activeSession.getPendingScreen() })?.
                load()
            }
        }

        if (sessionHandle == null)
        {
            if (worldSession != null)
            {
                worldSession.loadQueue.await()
            }
            else if (!isRestart)
            {
                activity.setTeardownActive(false)
                activity.awaitTeardown()
            }
        }
        else
        {
            try
            {
                renderer?.load()
                activity.awaitTeardown()
            }
            finally
            {
                // Kept in finally so that anything awaiting this loadQueue resumes even if load or
                // awaitTeardown throws.
                sessionHandle.pendingRelease.set(true)
                sessionHandle.loadQueue.complete(Unit)
            }
        }

        activity.world?.handle?.let { levelId ->
            val capturedSessionId = levelId.toLong()
            val databaseSession = DatabaseManager.getInstance()
            // Locking reads isOpen and dbPointer as one pair; for example, world handle 42 with an
            // open database whose dbPointer is 42 counts as still open.
            val stillOpen = synchronized(databaseSession) {
                databaseSession.isOpen && databaseSession.dbPointer == capturedSessionId
            }
            if (stillOpen)
                throw IOException("LevelDB remained open after renderer teardown")
        }
        setupFailed = false

        for (rootResource in teardownPlan.first)
        {
            // Each failure is reported on its own, so one failed deferred does not stop the rest
            // being awaited.
            try { rootResource.await() } catch (teardownFailure: Exception) { ToastHelper.reportError(teardownFailure) }
        }
        activity.editorSession?.session?.release()
        if (activity.isFinishing)
            activity.intent.let { source -> IntentRouter.closeEditedSessions(activity, source) }
        for (recoverableFile in teardownPlan.second)
            PlacementRecovery.pruneFastBackup(activity.noBackupFilesDir, activity.cacheDir, recoverableFile)
    }
    catch (setupFailure: Exception)
    {
        // If the exception came after setupFailed was cleared, the finally block still closes the
        // database.
        ToastHelper.reportError(setupFailure)
    }
    finally
    {
        activity.levelDatabase.let {
            if (!setupFailed) {
                it?.close()
                activity.levelDatabase = null
            } else if (it != null) {
                ToastHelper.reportError(IOException("World operation lease retained after teardown failure"))
            }
        }
    }
}
