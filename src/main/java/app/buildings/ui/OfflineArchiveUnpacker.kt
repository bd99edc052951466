/*
 * Unpacks an offline building's archive into a fresh workspace for one BuildingTaskManager
 * request, and either queues the editor launch or reports a failure. unpack checks twice whether
 * the request is still current, and drops its work quietly if it is not. A rejected layout, or any
 * exception other than cancellation, logs a failure event, then a result event with status
 * "failed", and completes the request.
 */
package app.buildings.ui

import android.os.Bundle
import android.os.SystemClock
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.engine.EditorMode
import app.buildings.BuildingTaskManager
import app.buildings.LoadCallback
import app.buildings.ConflictChoice
import app.buildings.OfflineBuildings
import app.buildings.OfflineLayout
import app.buildings.CatalogOwner
import app.buildings.BuildingDownloadWorkspace
import app.store.ActionListener
import app.archive.ToastHelper
import app.archive.ZipUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

class OfflineArchiveUnpacker(
    private val workspaceFile: File?,
    private val activity: SortingActivity,
    private val offline: BuildingOffline,
    private val buildingId: String,
    private val fragment: OfflineBuildingsFragment,
    private val category: String,
    private val sessionId: String,
    private val failureEvent: String,
    private val resultEvent: String,
    private val readyEvent: String,
    private val startTimeMs: Long,
    private val rendererClass: Class<*>,
    private val editorMode: EditorMode,
    private val rendererId: Int,
) {
    /**
     * Only the queued launch keeps the workspace; every other exit, including the silent
     * stale-request returns and the catch block, deletes it first.
     */
    suspend fun unpack(request: CatalogOwner) {
        try {
            // A non-null workspaceFile takes priority; otherwise OfflineBuildings supplies the
            // archive for this offline entry.
            val archiveZip =
                if (workspaceFile != null) {
                    workspaceFile
                } else {
                    OfflineBuildings.getArchiveFile(
                        activity.applicationContext,
                        offline,
                    )
                }
            // A null workspace makes error() throw IllegalStateException, which the catch below
            // reports with reason "IllegalStateException".
            val workspace =
                BuildingDownloadWorkspace.createWorkspace(
                    activity.applicationContext.filesDir,
                    buildingId,
                ) ?: error("No workspace for the offline building $buildingId")
            val unzipFolder = workspace.unzippedFolder
            // Only a false result can lead to OPEN; the rejection path reports this value as
            // archive_salvaged.
            val result =
                ZipUtils.extractWithBackup(
                    archiveZip.absolutePath,
                    unzipFolder.absolutePath,
                    LoadCallback(request, 6),
                )
            // The request may have been replaced or cancelled during extraction; then the
            // workspace goes and no event or completion is issued.
            if (!BuildingTaskManager.isCurrentSafe(request)) {
                BuildingDownloadWorkspace.deleteWorkspace(
                    activity.applicationContext.filesDir,
                    buildingId,
                    workspace.root.path,
                )
                return
            }
            val loadFromRelative = offline.id
            val buildingDirectory = unzipFolder
            val dispatchChoice: ConflictChoice
            // A salvaged archive is never opened
            if (!result) {
                // Example: result false with prepareOfflineLayout returning false still yields
                // REJECT_AND_KEEP, so a bad layout takes the same failure path as a salvaged
                // archive.
                dispatchChoice = if (OfflineLayout.prepareOfflineLayout(buildingDirectory, loadFromRelative)) ConflictChoice.OPEN else ConflictChoice.REJECT_AND_KEEP
            } else {
                dispatchChoice = ConflictChoice.REJECT_AND_KEEP
            }
            if (dispatchChoice == ConflictChoice.REJECT_AND_KEEP) {
                BuildingDownloadWorkspace.deleteWorkspace(
                    activity.applicationContext.filesDir,
                    buildingId,
                    workspace.root.path,
                )
                val salvaged = result
                val removed =
                    if (OfflineBuildings.isBundled(offline)) {
                        File(activity.applicationContext.cacheDir, "bundled_offline_arrays/" + offline.id + ".zip",
                        ).delete()
                    } else {
                        false
                    }
                // The rejection is recorded as a synthetic IOException, e.g.
                // "offline_building_archive_rejected id=42 salvaged=true removed=false".
                ToastHelper.recordException(
                    IOException(
                        "offline_building_archive_rejected id=" +
                            offline.id +
                            " salvaged=" +
                            salvaged +
                            " removed=" +
                            removed
                    ),
                )
                val baseParams =
                    OfflineBuildingsFragment.buildArguments(
                        activity,
                        offline,
                        category,
                        buildingId,
                        sessionId,
                    )
                baseParams.putString("reason", "offline_archive_damaged")
                baseParams.putString("stage", "unpack")
                baseParams.putString("archive_salvaged", salvaged.toString())
                baseParams.putString("archive_removed", removed.toString())
                // Example: startTimeMs 10000 and elapsedRealtime 12500 give duration_ms 2500.
                baseParams.putLong("duration_ms", SystemClock.elapsedRealtime() - startTimeMs)
                baseParams.putString("renderer_presented", "false")
                val analytics = AppSingleton.analytics
                analytics.logAnalyticsEvent(baseParams, failureEvent)
                // The copy leaves baseParams unchanged, so only the result event carries the
                // status key.
                val endParams = Bundle(baseParams)
                endParams.putString("status", "failed")
                analytics.logAnalyticsEvent(endParams, resultEvent)
                BuildingTaskManager.complete(
                    request,
                    ActionListener(1, request, fragment, offline) as (SortingActivity) -> Unit,
                )
                return
            } else {
                val analytics = AppSingleton.analytics
                val readyParams =
                    OfflineBuildingsFragment.buildArguments(
                        activity,
                        offline,
                        category,
                        buildingId,
                        sessionId,
                    )
                readyParams.putString("stage", "building_ready")
                readyParams.putLong("duration_ms", SystemClock.elapsedRealtime() - startTimeMs)
                analytics.logAnalyticsEvent(readyParams, readyEvent)
                // The check after markAdWait catches a request that stopped being current by then,
                // removing the workspace without enqueueing anything.
                BuildingTaskManager.markAdWait(request)
                if (!BuildingTaskManager.isCurrentSafe(request)) {
                    BuildingDownloadWorkspace.deleteWorkspace(
                        activity.applicationContext.filesDir,
                        buildingId,
                        workspace.root.path,
                    )
                    return
                }
                // The launch action receives the extracted folder, the archive and the workspace,
                // so this class no longer deletes that workspace.
                BuildingTaskManager.enqueueFor(
                    request,
                    EditorLaunchAction(
                        rendererClass,
                        editorMode,
                        fragment,
                        offline,
                        category,
                        buildingId,
                        sessionId,
                        unzipFolder,
                        archiveZip,
                        workspace,
                        request,
                        rendererId,
                    ) as (SortingActivity) -> Unit,
                )
                return
            }
        } catch (e: Exception) {
            // workspace is declared inside the try block and so is unavailable here, hence the
            // null path; this runs before the cancellation check, so a cancelled unpack still
            // removes its workspace.
            BuildingDownloadWorkspace.deleteWorkspace(
                activity.applicationContext.filesDir,
                buildingId,
                null,
            )
            // Coroutine cancellation on the JVM throws java.util.concurrent.CancellationException,
            // so a cancelled unpack returns without recording, logging or completing the request.
            if (e is CancellationException) return
            ToastHelper.recordException(e)
            val baseParams =
                OfflineBuildingsFragment.buildArguments(
                    activity,
                    offline,
                    category,
                    buildingId,
                    sessionId,
                )
            // reason is the exception's simple class name, e.g. "IOException".
            baseParams.putString("reason", e.javaClass.simpleName)
            baseParams.putString("stage", "unpack")
            baseParams.putLong("duration_ms", SystemClock.elapsedRealtime() - startTimeMs)
            baseParams.putString("renderer_presented", "false")
            val analytics = AppSingleton.analytics
            analytics.logAnalyticsEvent(baseParams, failureEvent)
            val endParams = Bundle(baseParams)
            endParams.putString("status", "failed")
            analytics.logAnalyticsEvent(endParams, resultEvent)
            BuildingTaskManager.complete(
                request,
                LoadCallback(request, 7),
            )
            return
        }
    }
}
