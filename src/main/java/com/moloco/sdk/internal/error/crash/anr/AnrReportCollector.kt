/*
 * Turns ANR process exits from the exit-reason reader into stored crash events, with a cap on how
 * many are saved per scan. reportAnrs reads exit records only when the reported level is 30 or
 * more. It keeps ANR records newer than a watermark held in shared preferences and inside the age
 * limit, and handles them oldest first. Each record's trace text is split into threads with the
 * AnrStackParser patterns and flushThread, and an event is built only when the main thread holds a
 * frame that passes MolocoPackageFilter. Events go to CrashReportStore, every trace stream is
 * closed, and the watermark then moves forward to the last record handled.
 */
package com.moloco.sdk.internal.error.crash.anr

import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.internal.error.crash.CrashReportingMetrics
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.MolocoPackageFilter
import com.moloco.sdk.internal.error.crash.data.CrashReportStore
import com.moloco.sdk.internal.error.crash.model.AppContext
import com.moloco.sdk.internal.error.crash.model.Contexts
import com.moloco.sdk.internal.error.crash.model.CrashMetadata
import com.moloco.sdk.internal.error.crash.model.DebugMeta
import com.moloco.sdk.internal.error.crash.model.DeviceContext
import com.moloco.sdk.internal.error.crash.model.ProguardDebugImage
import com.moloco.sdk.internal.error.crash.model.SentryEvent
import com.moloco.sdk.internal.error.crash.model.SentryException
import com.moloco.sdk.internal.error.crash.model.SentryExceptionList
import com.moloco.sdk.internal.error.crash.model.SentryFrame
import com.moloco.sdk.internal.error.crash.model.SentryMechanism
import com.moloco.sdk.internal.error.crash.model.SentryOperatingSystem
import com.moloco.sdk.internal.error.crash.model.SentryRuntime
import com.moloco.sdk.internal.error.crash.model.SentrySdkInfo
import com.moloco.sdk.internal.error.crash.model.SentryThread
import com.moloco.sdk.internal.error.crash.model.Stacktrace
import com.moloco.sdk.internal.error.crash.model.ThreadValues
import com.moloco.sdk.internal.error.crash.model.TraceContext
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Collects ANR (Application Not Responding) diagnostics using
 * [android.app.ApplicationExitInfo] on API 30+ and builds crash reports
 * from the parsed thread dumps.
 */
internal class AnrReportCollector(
    private val exitInfoSource: AnrExitReasonReader,
    private val installDiagnostics: AnrContext,
    private val stackParser: AnrStackParser,
    private val storage: CrashReportStore,
    val metrics: CrashReportingMetrics,
    private val config: () -> CrashReportingTunables,
) {
    /**
     * Read once per scan, so the age cutoff and the time passed to storage.save share one value.
     */
    private val clock: () -> Long = System::currentTimeMillis

    /**
     * Each parsed entry becomes a SentryFrame, marked in-app when its processName passes
     * MolocoPackageFilter. Only the first maxFramesPerStack frames are kept, in dump order, so a
     * limit of 0 gives an empty stack.
     */
    fun buildThreadDump(report: AnrReport): Stacktrace {
        val frames =
            report.threads.map { frame ->
                val framePkg = frame.processName
                SentryFrame(
                    function = frame.description,
                    module = framePkg,
                    fileName = frame.trace,
                    lineNumber = frame.reasonCode,
                    isInApp = MolocoPackageFilter.isMolocoClass(framePkg),
                )
            }.take(config().maxFramesPerStack)
        return Stacktrace(frames = frames)
    }

    /**
     * Returns how many events were saved in this scan, not how many ANRs were found. onFileSaved
     * gets the store's id and the event id for each saved event.
     */
    fun reportAnrs(
        request: CrashMetadata,
        returnPath: String,
        onFileSaved: (Long, String) -> Unit,
    ): Int {
        val identifier = request.appIdentifier
        val version = request.appVersion
        val scanTime = clock()

        // The watermark lives under key anr_watermark_ms in this file. Its default of 0 lets every
        // ANR within the age limit through on the first scan.
        val watermarkPrefs = installDiagnostics.context
            .getSharedPreferences("moloco_crash_reporting", Context.MODE_PRIVATE)

        val previousWatermarkMs = watermarkPrefs.getLong("anr_watermark_ms", 0L)
        var newWatermarkMs = previousWatermarkMs
        var emitted = 0

        // If reading throws, the scan goes on with no records instead of failing, and the stored
        // watermark stays as it was.
        val allAnrs = if (exitInfoSource.exitInfoSource.invoke() >= 30) {
            try {
                exitInfoSource.readExitReasons()
            } catch (e: Throwable) {
                emptyList()
            }
        } else {
            emptyList()
        }

        // Sorting oldest first makes newWatermarkMs end at the newest record handled. Records at
        // or before the watermark are dropped, as are records older than scanTime minus the age
        // limit.
        val anrExits = allAnrs
            .filter { it.reason == ApplicationExitInfo.REASON_ANR }
            .filter { it.timestampMs > previousWatermarkMs }
            .filter { it.timestampMs > scanTime - MAX_ANR_AGE_MS }
            .sortedBy { it.timestampMs }
        // Streams of records that were filtered out are closed here, because the loop below never
        // reads them.
        allAnrs.filter { r -> anrExits.none { it === r } }.forEach { closeTrace(it.trace) }
        if (anrExits.isEmpty()) return 0

        for (record in anrExits) {
            val traceStream = record.trace
            val rawTimestampMs = record.timestampMs
            val event: SentryEvent? = if (traceStream != null) {
                // use closes the stream after the whole trace is read into memory.
                val stacktraceText = traceStream.use { inputStream ->
                    inputStream.readBytes().toString(Charsets.UTF_8)
                }
                val reports = ArrayList<AnrReport>()
                // The header and frame list are held in Ref holders so flushThread can append the
                // pending thread and reset both holders in place.
                val currentHeader = Ref.ObjectRef<MatchResult?>()
                val currentFrames = Ref.ObjectRef<ArrayList<AnrSummary>>()
                currentFrames.element = arrayListOf()
                // Lines before the first thread header are skipped, because no header is pending
                // yet.
                for (line in stacktraceText.lines()) {
                    val headerMatch = com.moloco.sdk.internal.error.crash.anr.AnrStackParser.threadHeaderPattern.find(
                        line,
                    )
                    if (headerMatch != null) {
                        // The previous thread is flushed before the new header is stored, so its
                        // frames are not credited to the next thread.
                        com.moloco.sdk.internal.error.crash.anr.AnrStackParser.flushThread(
                            currentHeader,
                            currentFrames,
                            reports,
                        )
                        currentHeader.element = headerMatch
                        continue
                    }
                    if (currentHeader.element != null) {
                        val frameMatch = com.moloco.sdk.internal.error.crash.anr.AnrStackParser.stackFramePattern.find(
                            line,
                        )
                        if (frameMatch != null) {
                            val className = frameMatch.groupValues[1]
                            val methodName = frameMatch.groupValues[2]
                            val fileLine = frameMatch.groupValues[3]
                            val fileMatch = com.moloco.sdk.internal.error.crash.anr.AnrStackParser.fileLinePattern.find(
                                fileLine,
                            )
                            // For "Main.java:728" the file is "Main.java" and the line is 728.
                            // "Native Method" or "Unknown Source" gives a null file and a null
                            // line. "Foo.java:-2" keeps the file but gives a null line.
                            currentFrames.element.add(
                                AnrSummary(
                                    className,
                                    methodName,
                                    fileMatch?.groupValues?.get(1)
                                        ?: fileLine.takeIf { it.isNotBlank() && it != "Native Method" && it != "Unknown Source" },
                                    fileMatch?.groupValues?.get(2)?.toIntOrNull()?.takeIf { it >= 0 },
                                ),
                            )
                        }
                    }
                }
                // This final flush adds the last thread, which has no following header to trigger
                // it.
                com.moloco.sdk.internal.error.crash.anr.AnrStackParser.flushThread(
                    currentHeader,
                    currentFrames,
                    reports,
                )
                // No event is built when no thread is named "main" or when none of its frames pass
                // MolocoPackageFilter.
                reports.firstOrNull { it.processName == "main" }?.let { mainThread ->
                    if (mainThread.threads.none { MolocoPackageFilter.isMolocoClass(it.processName) }) {
                        null
                    } else {
                        val formattedDate = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            Locale.US,
                        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(rawTimestampMs)
                        // The event id is a UUID with its dashes removed. The timestamp is in
                        // whole seconds, so 5_250 ms becomes 5.
                        SentryEvent(
                            UUID.randomUUID().toString().replace("-", ""),
                            rawTimestampMs / 1000,
                            SentrySdkInfo(),
                            SentryExceptionList(listOf(SentryException("ApplicationNotResponding", null, record.description ?: "Application Not Responding", mainThread.timestampMs, SentryMechanism("AppExitInfo"), buildThreadDump(mainThread)))),
                            ThreadValues(reports.filter { it !== mainThread }
                                .take((config().maxThreadsPerAnr - 1).coerceAtLeast(0))
                                .plus(listOf(mainThread))
                                .take(config().maxThreadsPerAnr)
                                .map { thread -> SentryThread(thread.timestampMs, thread === mainThread, thread.processName, buildThreadDump(thread)) }),
                            request.proguardUuid?.takeIf { it.isNotBlank() }?.let {
                                // The debug image is attached only when proguardUuid is present
                                // and not blank.
                                DebugMeta(listOf(ProguardDebugImage(it)))
                            },
                            Contexts(app = AppContext(appIdentifier = request.appIdentifier, appName = request.appName, appVersion = request.appVersion, appVersionCode = request.appVersionCode, buildType = request.buildType), device = DeviceContext(request.deviceModel, request.deviceManufacturer, request.deviceArch, request.deviceLocale, request.screenHeightPixels, request.screenWidthPixels, request.isSimulator), os = SentryOperatingSystem(request.osVersion, request.osApiLevel), runtime = SentryRuntime(request.runtimeVersion), trace = TraceContext(UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString().replace("-", "").take(16))),
                            linkedMapOf("platform" to "android", "OS" to "Android ${Build.VERSION.RELEASE}", "App" to request.appName, "AppVersion" to version, "BundleID" to identifier, "appVersionMismatch" to "false"),
                            buildMap { request.idfa?.let { put("idfa", it) }; request.idfv?.let { put("idfv", it) }; put("regionFormat", request.regionFormat); put("lowPowerModeEnabled", request.lowPowerModeEnabled); put("pid", request.pid); put("crashWindowBegin", formattedDate); put("crashWindowEnd", formattedDate); put("anrForeground", (record.importance <= PROCESS_IMPORTANCE_FOREGROUND_THRESHOLD).toString()) },
                        )
                    }
                }
            } else {
                null
            }
            // The metric is counted for every built event, even past the save cap, and recording
            // errors are ignored.
            if (event != null) {
                try {
                    metrics.recorder.recordCountEvent(MetricEvent("moloco_anr_detected"))
                } catch (_: Throwable) {}
                // Once the cap is reached, later events are still not saved, yet the watermark
                // still moves past them, so later scans do not see them again.
                if (emitted < config().maxAnrsPerScan) {
                    // If the store returns null, the loop stops before this record's watermark
                    // update, so this record and later ones are retried on the next scan.
                    val reportId = storage.save(event, version, returnPath, scanTime) ?: break
                    onFileSaved(reportId, event.eventId)
                    emitted++
                }
            }
            newWatermarkMs = rawTimestampMs
        }
        // All selected streams are closed again here. This also covers records skipped by the
        // break, and closeTrace ignores errors from streams that are already closed.
        anrExits.forEach { closeTrace(it.trace) }
        // The stored value is read again and written only if the new one is larger, so the
        // watermark never moves backward.
        if (newWatermarkMs > watermarkPrefs.getLong("anr_watermark_ms", 0L)) {
            watermarkPrefs.edit().putLong("anr_watermark_ms", newWatermarkMs).apply()
        }
        anrExits.size
        return emitted
    }

    /**
     * Close errors are swallowed so that one bad stream cannot stop the others from being closed.
     */
    private fun closeTrace(stream: java.io.Closeable?) {
        try {
            stream?.close()
        } catch (_: Throwable) {}
    }

    companion object {
        /**
         * Value of RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Lower values mean more
         * foreground; anything ≤ this is considered user-visible foreground.
         */
        private const val PROCESS_IMPORTANCE_FOREGROUND_THRESHOLD = 100

        /** ANR exits older than 90 days are ignored. */
        private const val MAX_ANR_AGE_MS = 7_776_000_000L
    }
}
