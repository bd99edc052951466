/*
 * Holds three separate steps that the editor activity runs. restoreAfterPlacement finishes a
 * BuildingPlacer run, shows a toast chosen by two caller-owned flags and re-enables the button. It
 * then either reapplies the rollback state or resets the placement UI. backupWorld zips a world
 * folder into the backups folder together with sidecar files, reports the outcome through the
 * caller's BackupOperation, and always completes the deferred so that anything waiting on it
 * resumes. applyVideoState copies values from one object into Compose state holders.
 */
package com.talderex.isometricviewer.engine

import android.widget.ImageButton
import androidx.compose.runtime.MutableState
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.BackupsListActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2
import kotlinx.coroutines.CompletableDeferred
import app.archive.ToastHelper
import app.archive.ZipUtils
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

internal object WorldBackupJob {
    fun restoreAfterPlacement(
        placer: BuildingPlacer,
        databaseFailed: Ref.BooleanRef,
        worldRestored: Ref.BooleanRef,
        activity: MainActivity,
        button: ImageButton,
        rollback: Ref.ObjectRef<PlacementRollbackVisualState?>
    ) {
        BuildingPlacer.finish(placer)

        // Both flags set gives the restore message, and only databaseFailed gives the generic
        // error string; when the database did not fail, no toast is shown.
        if (databaseFailed.element && worldRestored.element) {
            ToastHelper.show(
                activity,
                "Database error, world has been restored"
            )
        } else if (databaseFailed.element) {
            ToastHelper.show(activity, activity.getString(R.string.error))
        }

        button.isEnabled = true
        // A restored world takes the rollback state the caller captured; otherwise the placement
        // UI is reset and finishWithResult gets null and -2342123.
        if (worldRestored.element) {
            activity.applyRollbackState(rollback.element)
        } else {
            activity.resetPlacementUi()
            activity.finishWithResult(null, -2342123)
        }
    }

    suspend fun backupWorld(
        backupName: String,
        worldDir: File,
        sourceTag: String, result: Ref.ObjectRef<BackupOperation?>,
        holder: CompletableDeferred<Unit>, activity: MainActivity
    ) {
        try {
            var backupRoot = BackupsListActivity.getBackupsFolder(activity)

            if (!backupRoot.exists()) {
                backupRoot.mkdirs()
            }

            var backupFile = File(backupRoot, "$backupName.zip")
            var nameFile = File(worldDir, "levelname.txt")
            // levelname.txt is written only when it is missing, so an existing world name is kept
            // and is then copied out as the .txt sidecar.
            if (!nameFile.exists()) {
                nameFile.writeText(
                    backupName)
            }

            var backupSource = worldDir.absolutePath

            ZipUtils.zipDirectory(
                backupSource,
                backupFile.absolutePath,
                false,
                null
            )

            FileOps.copyRecursively(nameFile,
                File(backupRoot, "$backupName.txt"),
                null)
            var worldIcon = File(worldDir, "world_icon.jpeg")

            if (worldIcon.exists()) {
                FileOps.copyRecursively(worldIcon,
                    File(backupRoot, "$backupName.jpg"),
                    null
                )
            }

            // The .source file records sourceTag; for the SHIZUKU tag only, the .shizuku file also
            // stores the intent's root and folder name on two lines.
            File(backupRoot, "$backupName.source").writeText(
                sourceTag)

            if (sourceTag == "SHIZUKU") {
                // A missing intent extra throws here, so the catch below reports the backup as
                // failed even though the zip has already been written.
                var shizukuRoot = activity.intent.getStringExtra("shizukuWorldsRoot")
                    ?: throw IOException("Shizuku backup root is missing")
                var shizukuFolder = activity.intent.getStringExtra("shizukuWorldFolderName")
                    ?: throw IOException("Shizuku backup folder is missing")
                File(backupRoot, "$backupName.shizuku").writeText(
                    "$shizukuRoot\n${shizukuFolder}"
                )
            }

            result.element!!.finish(null)
        } catch (exception: Throwable) {
            ToastHelper.report(Exception("Persistent world backup failed", exception))
            result.element!!.finish(exception)
        } finally {
            // Completing in finally lets a caller awaiting holder continue whether the backup
            // succeeded or threw.
            holder.complete(Unit)
        }
    }

    fun applyVideoState(
        videoOrAudio: d_2,
        keepScreenState: MutableState<(Boolean) -> Unit>,
        autoKeepScreen: MutableState<Boolean>,
        skippedFrameState: MutableState<Boolean>,
        navBar: j_2,
        audioMode: MutableState<(Any?) -> Unit>
    ) {
        keepScreenState.value.invoke(videoOrAudio.a)
        autoKeepScreen.value = videoOrAudio.a
        skippedFrameState.value = videoOrAudio.c
        audioMode.value.invoke(videoOrAudio.b)
        navBar.h()?.keepScreenOn = videoOrAudio.c
    }
}
