/*
 * Implements a suspend function type whose stage chooses a single world-editing step on the main
 * activity. The steps cover exiting the world, hiding the overlay with a please-wait toast,
 * writing an edited SAF world back after a revision check, showing the matching failure message,
 * dismissing the SAF preparation dialog, restoring a world from backup, and handling a cancel. The
 * write-back resets sourceChanged, which the message step reads. The restore clears
 * placementRollback and fastBackupDir after cleanup and serialises itself per world through
 * SyncTaskRegistry.
 */
package com.talderex.isometricviewer.engine

import android.net.Uri
import android.view.View
import app.archive.ToastHelper
import app.archive.ZipUtils
import app.dispatch3.StringUtils
import app.worlds.ProgressDialogFragment2
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.BackupsListActivity
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope

/**
 * The stage is fixed at construction and picks the one step invoke runs. Results are Unit, a
 * Boolean or null depending on stage, so callers must know which stage they built.
 */
class WorldOperationCoroutine(
    val activity: MainActivity,
    val stage: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (stage) {
            0 -> {
                return activity.exitWorld()
            }
            1 -> {
                activity.apply {
                    // Skipped for a finishing or destroyed activity, whose views and toasts are no
                    // longer usable.
                    if (!isFinishing && !isDestroyed) {
                        loadingOverlay.visibility = View.GONE
                        ToastHelper.showToast(this, getString(R.string.please_wait_exiting_world))
                        trackEvent("world_operation_reservation_missing")
                    }
                }
                return Unit
            }
            2 -> {
                return activity.run {
                    // Cleared before every write-back attempt; stage 3 reads it to tell a changed
                    // source apart from other failures.
                    sourceChanged = false
                    // With Shizuku sync on, direct writing is switched off and the world is marked
                    // for import as an mcworld instead. In that case, and for non-SAF worlds, true
                    // means the step succeeded without writing anything here.
                    if (intent.getBooleanExtra("shizukuWorldSyncEnabled", false)) {
                        intent.putExtra("shizukuWorldDirectWrite", false)
                        intent.putExtra("needImportToMinecraft", true)
                        ToastHelper.logEvent("shizuku_world_export_deferred_to_mcworld")
                        true
                    } else if (!isSafWorld()) {
                        true
                    } else {
                        try {
                            // A missing or blank extra falls back to minecraftWorldFolder. A null one
                            // throws, which is caught below and returns false.
                            val worldsFolder =
                                intent.getStringExtra("worldsFolder")
                                    ?.takeIf { text -> !StringUtils.isBlank(text) }
                                    ?.let(Uri::parse)
                                    ?: minecraftWorldFolder!!
                            val worldId =
                                intent.getStringExtra("currentPrimary")
                                    ?: throw IOException("SAF worlds document ID is missing")
                            val worldName =
                                worldFolderName
                                    ?: throw IOException("World folder name is missing")
                            val cachedRevision =
                                sourceRevision
                                    ?: throw IOException(
                                        "SAF source revision is unavailable; refusing overwrite",
                                    )
                            // The local world tree is hashed into SHA-256 with a 128 KiB read
                            // buffer before the write, so the digest describes what is about to be
                            // copied.
                            val currentRevision =
                                MessageDigest.getInstance("SHA-256").also { checkpoint ->
                                    FileOps.fingerprintTree(
                                        worldDir!!,
                                        "",
                                        checkpoint,
                                        ByteArray(128 * 1024),
                                        null,
                                    )
                                }.digest()
                            FileOps.restoreSafWorld(
                                contentResolver,
                                worldsFolder,
                                worldId,
                                worldName,
                                worldDir!!,
                            ) {
                                // Passed to the restore as the check of the SAF copy against the
                                // revision cached earlier.
                                verifySafSourceRevision(worldsFolder, worldId, worldName, cachedRevision)
                            }
                            // Reached only after the restore returns. The local fingerprint
                            // becomes the new baseline, so the next write-back compares against
                            // what was just written.
                            sourceRevision = currentRevision
                            true
                        } catch (error: Exception) {
                            // Any failure, including a missing extra or name, is logged and
                            // reported as false rather than thrown.
                            ToastHelper.logFailure(error)
                            false
                        }
                    }
                }
            }
            3 -> {
                activity.apply {
                    ToastHelper.show(
                        this,
                        getString(
                            if (sourceChanged) {
                                R.string.editor_source_changed
                            } else if (
                                intent.getBooleanExtra(
                                    "shizukuWorldDirectWrite",
                                    false,
                                )
                            ) {
                                R.string.shizuku_sync_failed
                            } else {
                                R.string.error
                            }
                        ),
                    )
                }
                return Unit
            }
            4 -> {
                // Returns Unit when the preparation dialog was found and dismissed, and null when
                // no such fragment exists.
                return (activity.supportFragmentManager.findFragmentByTag("saf_preparation") as? ProgressDialogFragment2)
                    ?.let { progressDialogFragment ->
                        progressDialogFragment.dismiss()
                        Unit
                    }
            }
            5 -> {
                // Without a world folder name there is no lock key or backup name, so it returns
                // false before registering.
                val worldName = activity.worldFolderName ?: return false
                // Waits for the previous operation on the same world, then restores the world from its backup.
                val lock = SyncTaskRegistry.register(worldName)
                try {
                    // parent is null when no earlier operation on this world is pending.
                    lock.parent?.doneLatch?.await()
                    // Prefers the fast backup field, else the default fast_backups folder for this
                    // world in the cache. Either is used only if it contains a db entry.
                    var backupDir = activity.fastBackupDir
                        ?: File(File(activity.cacheDir, "fast_backups"), worldName)
                    if (!backupDir.exists() || !File(backupDir, "db").exists()) {
                        val backupZip = File(BackupsListActivity.backupsDir(activity), worldName + ".zip")
                        if (!backupZip.exists()) {
                            lock.finish(null)
                            return false
                        }
                        // The zip is extracted into an unzipped folder for this world, emptied
                        // first so files from an earlier extraction cannot mix in. The finally
                        // block removes it again.
                        backupDir = File(activity.cacheDir, "unzipped_" + worldName)
                        FileOps.deleteRecursively(backupDir)
                        backupDir.mkdirs()
                        ZipUtils.extractWithBackup(backupZip.absolutePath, backupDir.absolutePath, null)
                        val legacyMetadata = File(backupDir, "source.txt")
                        // A leftover source.txt from older backups must not be copied into the
                        // world, so a failed delete aborts the restore.
                        if (legacyMetadata.exists() && !legacyMetadata.delete()) {
                            throw IOException("Cannot remove legacy backup metadata")
                        }
                    }
                    val backupDb = File(backupDir, "db")
                    // Writes into the local working copy when one exists, otherwise straight into
                    // the path given by the pathToMinecraftWorld extra.
                    val targetWorld =
                        if (activity.hasLocalWorldCopy) {
                            activity.worldDir!!
                        } else {
                            File(
                                activity.intent.getStringExtra("pathToMinecraftWorld")
                                    ?: throw Exception("path is null"),
                            )
                        }
                    // A backup that forms a full world directory replaces the whole world;
                    // otherwise only its db folder is copied over the target's db.
                    if (FileOps.isValidWorldDirectory(backupDir)) {
                        FileOps.restoreWorld(backupDir, targetWorld)
                    } else {
                        FileOps.restoreDatabase(backupDb, File(targetWorld, "db"))
                    }
                    // A cleanup failure is logged but never fails the restore. Both references are
                    // cleared when cleanup returns without throwing, even if it reports deferral.
                    val rollback = activity.placementRollback
                    if (rollback != null) {
                        try {
                            if (!rollback.cleanup()) {
                                ToastHelper.logFailure(IOException("Rolled-back placement cleanup was deferred"))
                            }
                            activity.placementRollback = null
                            activity.fastBackupDir = null
                        } catch (error: Exception) {
                            ToastHelper.logFailure(error)
                        }
                    }
                    // Every exit after register finishes the lock. Success and the missing-zip
                    // case pass null, and a thrown error is passed on before being rethrown.
                    lock.finish(null)
                } catch (error: Throwable) {
                    lock.finish(error)
                    throw error
                } finally {
                    // Runs on every exit, so an extracted zip is removed from the cache even after
                    // a failure.
                    val unzippedDir = File(activity.cacheDir, "unzipped_" + worldName)
                    if (unzippedDir.exists()) {
                        FileOps.deleteRecursively(unzippedDir)
                    }
                }
                return true
            }
            else -> {
                activity.apply {
                    // Any other stage is treated as a cancel: the overlay is hidden and the cancel
                    // is tracked.
                    loadingOverlay.visibility = View.GONE
                    trackEvent("user_cancel")
                }
                return Unit
            }
        }
    }
}
