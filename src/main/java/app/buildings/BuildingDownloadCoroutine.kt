/*
 * Runs one online building download as a suspend step of a catalog request. It downloads the
 * building, logs a ready or failure analytics event, posts a track-download report and optionally
 * saves the building offline. It then queues the interstitial step that leads to the viewer. The
 * request passed to invoke is checked with BuildingTaskManager after the download and again
 * between the later steps. Every early return clears the stored download progress for buildingKey
 * and leaves the viewer unqueued.
 */
package app.buildings

import android.os.Bundle
import android.os.SystemClock
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.engine.SwitchedLambda
import com.talderex.isometricviewer.engine.ScreenType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.zip.ZipException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Downloads an online building, reports the result to analytics and the track-download endpoint,
 * optionally saves it offline and then hands it to [LaunchTracker] to open the viewer.
 */
internal class BuildingDownloadCoroutine(
    private val parent: SortingActivity,
    private val building: BuildingOnline,
    private val buildingKey: String,
    private val readyEventName: String,
    private val source: String,
    private val allowOfflineSave: Boolean,
    private val origin: String,
    private val adEnabled: Boolean,
    private val failureEventName: String,
    private val presentationEventName: String,
    private val progressRef: Ref.IntRef,
    private val downloadStartMs: Long,
    private val extras: Bundle,
    private val isRenderScreen: Class<*>,
    private val cameraMode: ScreenType,
    private val searchResultPosition: Int,
    private val isCampaignOutcome: Boolean
) : suspend (CoroutineScope, CatalogOwner) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, request: CatalogOwner) {
        // progressRef is passed to the progress callback here, and the failure branch below reads
        // its value to choose the stage.
        val downloader = BuildingDownloader.downloadBuilding(
            parent,
            building,
            buildingKey,
            true,
            SocialAuthLambda(progressRef, adEnabled, parent, buildingKey, request)
        )

        // A request that is no longer current gets no analytics and no completion; only its stored
        // progress is cleared.
        if (!BuildingTaskManager.isCurrentSafe(request)) {
            DownloadStats.clearProgress(parent.applicationContext, buildingKey)
            return
        }

        val downloaded = when (downloader) {
            is DownloadResult -> downloader
            is DownloadFailure -> {
                DownloadStats.clearProgress(parent.applicationContext, buildingKey)

                val failureExtras = AnalyticsBundles.buildInstallBundle(parent, building, source, allowOfflineSave, buildingKey, "online", origin).apply {
                    val simpleName = downloader.cause.javaClass.simpleName
                    // An anonymous exception class has a blank simple name, so it is reported as
                    // download_error.
                    putString("reason", if (simpleName.isBlank()) "download_error" else simpleName)

                    // For example, an IOException at progress 95 counts as unpack and the same
                    // error at 40 as download, while a ZipException always counts as unpack.
                    val stage = if (downloader.cause is ZipException || progressRef.element >= 90) "unpack" else "download"
                    putString("stage", stage)
                    putLong("duration_ms", SystemClock.elapsedRealtime() - downloadStartMs)
                    putString("renderer_presented", "false")
                }

                AppSingleton.telemetry.logAnalyticsEvent(failureExtras, failureEventName)

                // The Bundle copy leaves failureExtras unchanged, so this event has the same
                // fields plus status.
                val statusExtras = Bundle(failureExtras).apply { putString("status", "failed") }
                AppSingleton.telemetry.logAnalyticsEvent(statusExtras, presentationEventName)

                BuildingTaskManager.complete(request, LoadCallback(request, 1))
                return
            }
        }

        val maybeCorruptedExtras = AnalyticsBundles.buildInstallBundle(parent, building, source, allowOfflineSave, buildingKey, "online", origin).apply {
            putString("stage", "building_ready")

            putString("asset_integrity", if (downloaded.isMaybeCorrupted) "salvaged" else "clean")

            putLong("duration_ms", SystemClock.elapsedRealtime() - downloadStartMs)
        }

        AppSingleton.telemetry.logAnalyticsEvent(maybeCorruptedExtras, readyEventName)

        AppSingleton.telemetry.setCustomKey("onlineBuilding", building.key)

        val appContext = parent.applicationContext

        // Report the download to the backend
        synchronized(DownloadStats) {
            // The lock on DownloadStats covers building the report and enqueueing it on the shared
            // client.
            val country = RegionConfig.getSimOrLocaleCountry(appContext)
            val url = RegionConfig.getApiBaseUrl(appContext) + "/track-download"
            val json = JSONObject()
            json.put("build_id", building.key)
            json.put("country", country)
            // A new random UUID is made for each report, so two downloads of one building send
            // different req_id values.
            json.put("req_id", UUID.randomUUID().toString())
            val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val trackRequest = Request.Builder().url(url).post(body).build()
            // enqueue returns at once; the response goes to TrackDownloadCallback and this flow
            // does not wait for it.
            DownloadStats.client.newCall(trackRequest).enqueue(TrackDownloadCallback(source))
        }

        try {
            // Blocks are prefetched only when offline saving is allowed, using the zip path and
            // corruption flag; the extra event also needs ads enabled.
            if (allowOfflineSave) {
                if (adEnabled) {
                    if (buildingKey.isNotBlank() && "offline_save".isNotBlank()) {
                        BackgroundExecutor2.execute(SwitchedLambda(19, appContext.applicationContext, buildingKey, "offline_save"))
                    }
                }

                OfflineCatalog.prefetchBlocks(building, downloaded.zippedFile.absolutePath, downloaded.isMaybeCorrupted, appContext)
            }
        } catch (e: CancellationException) {
            DownloadStats.clearProgress(appContext, buildingKey)
            throw e
        } catch (e: Exception) {
            // Any other error in the offline save is recorded and completes the request before the
            // ad step is reached.
            DownloadStats.clearProgress(appContext, buildingKey)
            AppSingleton.telemetry.recordException(e)
            BuildingTaskManager.complete(request, LoadCallback(request, 0))
            return
        }

        // Checked again after the offline save and again after marking the ad wait, so a replaced
        // request stops before anything is queued.
        if (!BuildingTaskManager.isCurrentSafe(request)) {
            DownloadStats.clearProgress(appContext, buildingKey)
            return
        }

        BuildingTaskManager.markAdWait(request)

        if (adEnabled) {
            if (buildingKey.isNotBlank() && "ad_wait".isNotBlank()) {
                BackgroundExecutor2.execute(SwitchedLambda(19, appContext.applicationContext, buildingKey, "ad_wait"))
            }
        }

        if (!BuildingTaskManager.isCurrentSafe(request)) {
            DownloadStats.clearProgress(appContext, buildingKey)
            return
        }

        // a step of the running flow: the ad, then InterstitialFinishedAction completes the flow with the viewer's launch
        BuildingTaskManager.enqueueFor(
            request,
            ShowInterstitialAction(
                adEnabled, extras, request, buildingKey, building,
                // The viewer opens the unpacked building (LaunchBuildingAction reads it as an UnzipSuccess).
                UnzipSuccess(downloaded.folder, building.fileBlocksUrl.orEmpty(), downloaded.zippedFile, downloaded.isMaybeCorrupted),
                isRenderScreen, cameraMode, searchResultPosition, source, origin, isCampaignOutcome
            ) as (SortingActivity) -> Unit
        )
    }
}
