/*
 * Starts the flows that take an online building from a list tap to an opened, previewed or
 * installed screen. Where a catalog fragment is already attached, the building goes straight to
 * it. Otherwise a tracking flow id is logged and a generation is taken from nextFlowGeneration. A
 * launch request is then enqueued on BuildingTaskManager under the host SortingActivity's task
 * tag. startLoadingFlow is the later stage: it logs analytics events, shows a loading dialog and
 * starts the download task on that same tag. Both queuing paths need the host to be a
 * SortingActivity and the device to be online.
 */
package app.buildings

import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.velvovik.internal.services.a_2
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.engine.ScreenType
import com.talderex.isometricviewer.engine.SwitchedLambda
import app.worlds.ProgressDialogFragment2
import app.dispatch7.DefaultValueSupplier
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import app.archive.ToastHelper

/**
 * Starts the flows that open, preview or install an online building.
 */
object BuildingFlowLauncher {
    /**
     * Built from the app-wide client through newBuilder, but with retryOnConnectionFailure off, so
     * OkHttp reports a failed connection as an error instead of retrying it silently.
     */
    @JvmField
    val httpClient: OkHttpClient

    init {
        val builder = HttpClientHolder.getClient().newBuilder()
        builder.retryOnConnectionFailure(false)
        httpClient = builder.build()
    }

    // Incremented for every started flow; the value tags the queued launch request.
    @JvmField
    val nextFlowGeneration = AtomicLong(0L)

    /**
     * Hands the building to the catalog fragment when one is attached under the editor catalog
     * tag; otherwise it tracks an install flow and enqueues a launch request. The flow id is
     * logged and saved, and a generation is consumed, before the host and network checks, so a
     * flow that stops there still leaves a tracking record.
     */
    fun openFromLeaderboard(activity: FragmentActivity, building: BuildingOnline) {
        val catalogFragment = activity.supportFragmentManager.findFragmentByTag("editor_buildings_catalog") as? BuildingCatalogFragment
        if (catalogFragment != null) {
            catalogFragment.openOnlineBuilding(building)
            return
        }
        val flowId = UUID.randomUUID().toString()
        TrackingHelper.logCardAction(building, "install", flowId)
        TrackingHelper.saveFlow(activity, flowId, building)
        val placement = nextFlowGeneration.incrementAndGet()
        // Only a SortingActivity supplies the task tag the request is queued under; any other
        // activity ends the flow here.
        val host = (activity as? SortingActivity) ?: return
        if (!AppSingleton.isNetworkConnected(activity)) {
            ToastHelper.show(activity, activity.getString(R.string.no_inet))
            return
        }
        val hostClass = activity.javaClass
        val work = host.taskTag
        // Reads the offline-save preference from NETMODE, defaulting to false when never set, and
        // carries it in the launch request.
        val saveToOffline = activity.getSharedPreferences("NETMODE", 0).getBoolean("saveToOffline", false)
        val request = LaunchActivityAction(building, saveToOffline, flowId)
        BuildingTaskManager.enqueue(work, a_2(placement, hostClass, request, 1))
    }

    /**
     * Both must hold: API 26 or newer and the device's picture-in-picture feature flag.
     */
    @JvmStatic
    fun supportsPictureInPicture(activity: FragmentActivity): Boolean {
        return Build.VERSION.SDK_INT >= 26 &&
            activity.packageManager.hasSystemFeature("android.software.picture_in_picture")
    }

    /**
     * Null ids become empty: itemId "42" with userId null gives "social-like:/42".
     */
    fun buildSocialLikeTag(itemId: String?, userId: String?): String {
        return "social-like:" + (userId ?: "") + "/" + (itemId ?: "")
    }

    /**
     * Opens the profile only when the tapped name matches the drag source, either directly or
     * through its display name. The network check runs first, so an offline device shows the toast
     * even for an empty name; a host that is not a BuildingsTabsActivity does nothing.
     */
    @JvmStatic

    fun openBuildingFromTab(
        activity: FragmentActivity,
        buildingName: String?,
        dragSourceName: String?,
        dragName: String?,
        buildingIds: String?,
        buildingId: String?,
    ) {
        if (!AppSingleton.isNetworkConnected(activity)) {
            ToastHelper.show(activity, activity.getString(R.string.no_inet))
            return
        }
        if (buildingName == null || buildingName.isEmpty()) {
            return
        }
        if (buildingName == dragSourceName || CatalogHelper.displayNameOrAnonymous(activity, buildingName) == dragSourceName) {
            if (activity is BuildingsTabsActivity) {
                activity.openProfile(buildingName, dragName, buildingIds, buildingId)
            }
        }
    }

    // Bit 0x10 of flags selects the preview flow; otherwise picture-in-picture is used.
    fun launchFlow(context: FragmentActivity, building: BuildingOnline, flags: Int) {
        val flowId = UUID.randomUUID().toString()
        // mode true means picture-in-picture. openPictureInPicture passes 8, and 8 and 0x10 is 0,
        // so mode is true; openPreview passes 24, which has 0x10 set, so the preview flow runs.
        val mode = (flags and 0x10) == 0
        val host = (context as? SortingActivity) ?: return
        TrackingHelper.logCardAction(building, if (mode) "picture_in_picture" else "preview", flowId)
        TrackingHelper.saveFlow(context, flowId, building)
        // Taken before the network check, so an offline attempt still advances the counter.
        val placement = nextFlowGeneration.incrementAndGet()
        if (!AppSingleton.isNetworkConnected(context)) {
            ToastHelper.show(context, context.getString(R.string.no_inet))
            return
        }
        val hostClass = context.javaClass
        val work = host.taskTag
        val request = LaunchActivityAction(building, flowId, mode)
        BuildingTaskManager.enqueue(work, a_2(placement, hostClass, request, 1))
    }

    /**
     * Fire-and-forget: the returned Job is not kept, so callers cannot wait for or cancel the
     * loader.
     */
    fun launchInScope(context: Context, url: String) {
        @Suppress("UNCHECKED_CAST")
        BuildingTaskManager.scope.launch(block = OfflineCacheLoader(context, url, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Runs the loading stage of a flow under the host's task tag; a null activity makes it return
     * without effect.
     */
    @JvmStatic
    fun startLoadingFlow(
        activity: SortingActivity?,
        building: BuildingOnline,
        destination: Class<*>,
        screenToStart: ScreenType,
        flags: Int,
        saveToOffline: Boolean,
        clickSource: String,
        inPictureInPicture: Boolean,
    ) {
        val host = activity ?: return
        val work = host.taskTag
        val isPlacing = screenToStart == ScreenType.PLACING
        // The action names every analytics event of the flow: ordinal 2 gives review, so events
        // become review_flow_start, review_flow_building_ready and so on; ordinal 6 gives edit;
        // every other screen gives install.
        val action = when (screenToStart.ordinal) {
            2 -> "review"
            6 -> "edit"
            else -> "install"
        }
        // Ordinal 2 is split further, so a review started in picture-in-picture is reported as
        // catalog_pip.
        val placement = when (screenToStart.ordinal) {
            2 -> if (inPictureInPicture) "catalog_pip" else "catalog_review"
            6 -> "catalog_edit"
            else -> "direct_install"
        }
        val startEventName = action + "_flow_start"
        val readyEventName = action + "_flow_building_ready"
        val failEventName = action + "_flow_building_failed"
        val cancelEventName = action + "_flow_building_cancelled"
        val terminalEventName = action + "_flow_terminal"
        // elapsedRealtime is monotonic, so durations measured from here are unaffected by
        // wall-clock changes.
        val flowStartedAt = SystemClock.elapsedRealtime()
        // Mutable holder handed to the download task so it can be written after this method
        // returns.
        val downloadSucceeded = Ref.IntRef()
        // One bundle serves the start event, the progress callback and the download task, so every
        // event of a flow shares its fields.
        val builder = AnalyticsBundles.buildInstallBundle(host, building, action, saveToOffline, clickSource, "online", placement)
        AppSingleton.telemetry.logAnalyticsEvent(builder, startEventName)
        // Only the placing screen with a non-blank click source triggers the extra background job.
        if (isPlacing && !clickSource.isBlank() && !"download".isBlank()) {
            val appContext = host.applicationContext
            BackgroundExecutor2.execute(SwitchedLambda(19, appContext, clickSource, "download"))
        }
        val loadingDialog = ProgressDialogFragment2()
        BuildingTaskManager.putArgs(loadingDialog, work, clickSource)
        host.showDialog(loadingDialog, "loadingDialog")
        loadingDialog.setListener(DefaultValueSupplier(25) as () -> Unit)
        val progressCallback = UnpackProgressCallback(host, clickSource, builder, cancelEventName, terminalEventName, flowStartedAt)
        val unpackTask = BuildingDownloadCoroutine(
            host, building, clickSource, readyEventName, action, saveToOffline,
            placement, isPlacing, failEventName, terminalEventName, downloadSucceeded,
            flowStartedAt, builder, destination, screenToStart, flags, inPictureInPicture,
        )
        // The callback gets the cancel and terminal event names, the task the ready, fail and
        // terminal ones; both get flowStartedAt.
        BuildingTaskManager.start(work, clickSource, true, progressCallback, unpackTask)
    }

    /**
     * Devices without picture-in-picture get a toast and no flow.
     */
    fun openPictureInPicture(activity: FragmentActivity, building: BuildingOnline) {
        if (!supportsPictureInPicture(activity)) {
            ToastHelper.showToast(activity, activity.getString(R.string.picture_in_picture_unavailable))
            return
        }
        launchFlow(activity, building, 8)
    }

    /**
     * Like openFromLeaderboard, an attached catalog fragment takes precedence over the preview
     * flow.
     */
    fun openPreview(activity: FragmentActivity, building: BuildingOnline) {
        val catalogFragment = activity.supportFragmentManager.findFragmentByTag("editor_buildings_catalog") as? BuildingCatalogFragment
        if (catalogFragment != null) {
            catalogFragment.openOnlineBuilding(building)
            return
        }
        launchFlow(activity, building, 24)
    }
}
