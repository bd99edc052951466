/*
 * Switches crash reporting on from a remote config, builds the app and device metadata that later
 * reports carry, and starts delivery of reports stored earlier. enableCrashReporting builds the
 * metadata and stores it with the endpoint in pendingReport. It publishes providers for that value
 * and for the report store through CrashDeliveryHooks, then scans ANR exits and then pending
 * reports. pendingReport is volatile so the hook lambda, which reads it on each call, sees the
 * latest assignment from any thread.
 */
package com.moloco.sdk.internal.error.crash

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.PowerManager
import android.os.Process
import app.core.CallbackAdapter
import com.google.android.gms.internal.ads.a21
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.configs.CrashReportingConfig
import com.moloco.sdk.internal.error.crash.anr.AnrReportCollector
import com.moloco.sdk.internal.error.crash.data.CrashReportStore
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.delivery.CrashDeliveryHooks
import com.moloco.sdk.internal.error.crash.delivery.CrashReportScheduler
import com.moloco.sdk.internal.error.crash.delivery.CrashReportSender
import com.moloco.sdk.internal.error.crash.model.CrashMetadata
import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.DeviceInfoProvider
import com.moloco.sdk.internal.services.SessionInfo
import com.moloco.sdk.internal.services.SessionProvider
import com.moloco.sdk.internal.services.SystemInfoProvider
import com.moloco.sdk.internal.services.config.ConfigStore
import com.moloco.sdk.internal.services.usertracker.UserTracker
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

internal class CrashReportingService(
    private val context: Context,
    private val scope: CallbackAdapter,
    private val reportStore: CrashReportStore,
    @JvmField val deliveryWorker: CrashReportScheduler,
    @JvmField val scanScheduler: CrashReportSender,
    private val configStore: ConfigStore,
    private val appInfoProvider: AppInfoProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val systemInfoProvider: SystemInfoProvider,
    private val sessionProvider: SessionProvider,
    private val userTracker: UserTracker,
    private val metrics: CrashReportingMetrics,
    private val anrReporter: AnrReportCollector? = null,
) {
    @Volatile
    private var pendingReport: a21? = null
    /**
     * Time source passed to the ANR collector, defaulting to wall-clock milliseconds.
     */
    private val clock: () -> Long = CurrentTimeFunction
    private val reporterId = "YOUR_CRASH_REPORTER_ID"
    /**
     * Set by the first enable call that passes the config checks and cleared only when enabling
     * fails, so after a success later calls return at once, while after a failure a retry can run.
     */
    private val enableInFlight = AtomicBoolean(false)
    private val scanInFlight = AtomicBoolean(false)

    @Suppress("DEPRECATION")
    private fun buildReport(advertisingId: String?, sdkDeviceId: String?): CrashMetadata {
        val appInfo = appInfoProvider.appInfo()
        val deviceInfo = deviceInfoProvider.deviceInfo()
        val systemInfo = systemInfoProvider.systemInfo()

        // Build type comes from the manifest's debuggable flag: a set flag gives debug, otherwise
        // release.
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val builds = (if (debuggable) "debug" else "release")

        // Takes the first ABI listed; an empty or null list gives an empty string.
        val arch = Build.SUPPORTED_ABIS?.let { abis -> abis.firstOrNull() } ?: ""
        val locale = Locale.getDefault().toString()

        // A single match among these fingerprint, model or hardware substrings marks the device as
        // an emulator; a null field counts as no match.
        val isEmulator =
            Build.FINGERPRINT?.contains("generic") == true ||
                Build.FINGERPRINT?.contains("emulator") == true ||
                Build.MODEL?.contains("Emulator") == true ||
                Build.MODEL?.contains("sdk_gphone") == true ||
                Build.HARDWARE?.contains("ranchu") == true ||
                Build.HARDWARE?.contains("goldfish") == true

        val osRelease = Build.VERSION.RELEASE
        val osBuild = Build.DISPLAY ?: ""
        val vmInfo = System.getProperty("java.vm.version")
        val isoCountryCode = Locale.getDefault().country
        // A missing power service or any thrown error reads as false.
        val isInLowPowerMode = try {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            powerManager?.isPowerSaveMode == true
        } catch (e: Throwable) {
            false
        }

        return CrashMetadata(
            reporterId = reporterId,
            appId = appInfo.appId,
            appName = appInfo.appName,
            appBundle = appInfo.appBundle,
            appVersion = appInfo.appVersion,
            appBuildType = builds,
            osVersion = deviceInfo.osVersion,
            platformType = deviceInfo.platformType,
            deviceArchitecture = arch,
            deviceLocation = locale,
            totalMemory = systemInfo.totalMemory,
            freeMemory = systemInfo.freeMemory,
            isSimulator = isEmulator,
            osInfo = osBuild,
            deviceModel = deviceInfo.deviceModel,
            javaInfo = vmInfo,
            advertisingId = advertisingId,
            sdkDeviceId = sdkDeviceId,
            isoCountryCode = isoCountryCode,
            isInLowPowerMode = isInLowPowerMode.toString(),
            processId = Process.myPid().toString(),
        )
    }

    /**
     * Returns without effect when the config is disabled, when its url is blank, or when another
     * call already holds the enable flag.
     */
    suspend fun enableCrashReporting(config: CrashReportingConfig) {
        if (!config.enabled || config.url.isBlank()) return
        if (!enableInFlight.compareAndSet(false, true)) return

        runCatching {
            val sessionInfo = sessionProvider.currentSession() as? SessionInfo
            val advertisingId = sessionInfo?.advertisingId
            val sdkDeviceId = userTracker.sdkDeviceId()
            val report = buildReport(advertisingId, sdkDeviceId)

            CrashReportDb.getInstance(context)

            // Providers are lambdas, so delivery code reads pendingReport at call time and sees
            // the value assigned two lines below.
            CrashDeliveryHooks.reportConfigProvider = { pendingReport }
            CrashDeliveryHooks.reportStoreProvider = { reportStore }

            pendingReport = a21(13, config.url, report)

            metrics.recordFeatureEnabled(true)
            MolocoLogger.info("CrashReportingService", "Crash reporting enabled — endpoint=${config.url}")

            // Must follow the assignment of pendingReport, since the ANR scan returns early while
            // it is null.
            scanAnrReports(config.url)

            scanPendingReports()
        }.onFailure {
            metrics.recordFeatureEnabled(false)
            MolocoLogger.error("CrashReportingService", "Crash reporting enable failed", it)
            enableInFlight.set(false)
        }
    }

    /**
     * Config keys act as switches by presence alone: CrashReportingInitScanDeliveryDisabled skips
     * the scan, and CrashReportingWmDeliveryDisabled sends all pending reports at once with tag
     * app_start_scan instead of scheduling them through deliveryWorker. Failures are logged and
     * counted, not thrown.
     */
    suspend fun scanPendingReports() {
        val configs = configStore.configs
        if ("CrashReportingInitScanDeliveryDisabled" in configs) return
        runCatching {
            if ("CrashReportingWmDeliveryDisabled" in configs) {
                scanScheduler.sendAllPending("app_start_scan")
            } else {
                deliveryWorker.scheduleStoredReports()
            }
        }.onFailure {
            MolocoLogger.error("CrashReportingService", "Pending crash report scan failed", it)
            metrics.recordInternalError(step = "pending_scan")
        }
    }

    private fun scanAnrReports(endpointUrl: String) {
        val reporter = anrReporter ?: return
        runCatching {
            // Because runCatching is inline, this return leaves scanAnrReports entirely when
            // pendingReport is null.
            val metadata = (pendingReport ?: return).e as CrashMetadata
            // Collector errors are counted on the collector's own metrics and treated as zero
            // reports persisted, so only errors outside this call reach the outer handler.
            val persisted = try {
                // The timestamp callback ignores both of its arguments and returns the clock's
                // current time.
                reporter.reportAnrs(metadata, endpointUrl) { _, _ -> clock() }
            } catch (e: Throwable) {
                MolocoLogger.error("AppExitInfoAnrReporter", "ANR scan failed", e)
                reporter.metrics.recordInternalError("anr_reporter")
                0
            }
            if (persisted > 0) {
                MolocoLogger.info(
                    "CrashReportingService",
                    "Persisted $persisted ANR report(s) from ApplicationExitInfo",
                )
            }
        }.onFailure {
            MolocoLogger.error("CrashReportingService", "ANR scan failed", it)
            metrics.recordInternalError(step = "anr_scan")
        }
    }

}
