/*
 * Runs one of several startup and UI jobs chosen by kind, with payload and extra cast to the types
 * that kind expects. Kind 0 forwards to the ads one-time init notification. Kind 1 does app-level
 * setup and then shuts down the passed executor. Kind 2 pads a results list below its header, and
 * kind 3 logs a recommendation impression for a visible item. Kind 4 completes an activity switch
 * with the install referrer, and any other kind starts a banner for users who are not ad-free. A
 * wrong payload or extra type throws ClassCastException.
 */
package app.buildings

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.archive.InitCallback
import app.dispatch9.LambdaDispatcher
import com.cleversolutions.ads.android.CASBannerView
import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.engine.PlacementSettingsUi
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

internal class StartupTask(
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : Runnable {
    override fun run() {
        when (kind) {
        0 -> AdsSingleton.notifyInitOnce(payload as AtomicBoolean, extra as InitCallback)
        1 -> {
                val context: Context = payload as AppSingleton
                val service = extra as ExecutorService
                val diagnostics = AppSingleton.diagnostics
                try {
                    val appContext = context.applicationContext
                    // Mode 0 is the private preference mode.
                    val counters = appContext.getSharedPreferences("analytics_counters", 0)
                    // Seed the lifetime install counter from the older preference once
                    if (!counters.contains("lifetime_installs")) {
                        val installed = appContext.getSharedPreferences("buildingsInstalled", 0)
                            .getInt("installed", 0)
                        // Only positive legacy counts are copied; a zero or missing legacy value
                        // leaves the key absent, so this check repeats on the next start.
                        if (installed > 0) {
                            counters.edit().putInt("lifetime_installs", installed).commit()
                        }
                    }
                    counters.all
                    PlacementSettingsUi.initialize(context)
                } catch (e: Exception) {
                    diagnostics.recordException(e)
                }
                // This block runs even if the first one failed, and its finally shuts the executor
                // down whether or not setup threw.
                try {
                    FilesDirStore.setDirectory(FilesDirStores.shared, context.filesDir)
                    MainThread.register(LambdaDispatcher(6))
                    TaskRegistry.register(RegistryCallback(13))
                    AppTelemetry.initCrashlytics(context)
                    ConfigLoader.load()
                    AppTelemetry.setAnalytics(FirebaseAnalytics.getInstance(context))
                    // Remove leftover temporary archives and extraction folders from the cache
                    val files = context.applicationContext.cacheDir.listFiles()
                    if (files != null) {
                        for (file in files) {
                            val name = file.name
                            // && binds tighter than ||, so this matches temp_*.zip entries or
                            // anything whose name starts with folder_, whether file or directory.
                            if (name.startsWith("temp_") && name.endsWith(".zip") || name.startsWith("folder_")) {
                                // A failed delete is ignored so that one stuck entry does not stop
                                // the sweep.
                                try {
                                    if (file.isDirectory) {
                                        file.deleteRecursively()
                                    } else {
                                        file.delete()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    diagnostics.recordException(e)
                } finally {
                    service.shutdown()
                }
        }
        2 -> {
                val fragment = payload as SearchResultsFragment
                val header = extra as View
                // Top padding equals the header's current height so the first item starts below
                // it; a header not yet laid out gives zero padding.
                fragment.recyclerView.setPadding(0, header.height, 0, 0)
                fragment.recyclerView.scrollToPosition(0)
        }
        3 -> {
                val holder = payload as RecyclerView.ViewHolder
                val adapter = extra as BuildingCatalogAdapter
                // getOrNull returns null for NO_POSITION (-1) or a stale index, so unbound holders
                // are skipped.
                val building = adapter.items.getOrNull(holder.bindingAdapterPosition)
                if (building != null) {
                    val attribution = building.recommendationAttribution
                    if (attribution != null) {
                        val rect = Rect()
                        if (holder.itemView.hasWindowFocus() && holder.itemView.isShown) {
                            val state = adapter.lifecycleOwner?.lifecycle?.currentState
                            // Count the impression only when at least half of the item is visible
                            if (state != null && state.isAtLeast(Lifecycle.State.RESUMED)
                                && holder.itemView.getGlobalVisibleRect(rect)
                                && rect.width() >= holder.itemView.width / 2
                            ) {
                                // Without a host view its height counts as 0, which makes the
                                // vertical threshold 0.
                                val hostHeight = adapter.hostView?.height ?: 0
                                // The smaller of item and host height is halved; for example, a
                                // 300 px item in a 200 px host needs at least 100 visible px.
                                if (rect.height() >= min(holder.itemView.height, hostHeight) / 2) {
                                    // Malformed attribution JSON yields an empty presentation
                                    // instead of throwing.
                                    val presentation = runCatching {
                                        JSONObject(attribution).optString("rec_presentation")
                                    }.getOrDefault("")
                                    TrackingHelper.logImpression(building, presentation)
                                }
                            }
                        }
                    }
                }
        }
        4 -> {
                val activity = payload as BuildingsTabsActivity
                activity.completeSwitchChildAfterDbInit((extra as InstallReferrer).asString())
        }
        else -> {
                val activity = payload as SortingActivity
                val banner = extra as CASBannerView
                // bannerShown becomes true only after both calls succeed, and any Throwable is
                // swallowed.
                if (!activity.isAdFree()) {
                    try {
                        banner.b()
                        banner.setAutoloadEnabled(true)
                        activity.bannerShown = true
                    } catch (e: Throwable) {
                    }
                }
        }
        }
    }
}
