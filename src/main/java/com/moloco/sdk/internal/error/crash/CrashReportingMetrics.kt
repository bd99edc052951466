/*
 * Turns crash-reporting outcomes into metric events on one MetricsRecorder: internal failures
 * tagged by step, delivery results tagged by path or failure category, and whether the feature was
 * switched on. Every method wraps recording in runCatching, so a failing recorder never reaches
 * the crash path that calls it.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.delivery.CrashDeliveryResult
import com.moloco.sdk.internal.error.crash.delivery.DeliveredResult
import com.moloco.sdk.internal.error.crash.delivery.FailedDelivery
import com.moloco.sdk.internal.error.crash.delivery.SkippedDelivery

internal class CrashReportingMetrics(
    val recorder: MetricsRecorder,
) {

    fun recordInternalError(step: String) {
        runCatching {
            recorder.record(MetricEvent("crash_reporting_internal_error").apply { put("step", step) })
        }
    }

    /**
     * Emits crash_report_sent with result success plus the delivery path, or with failure plus the
     * result's category; path is used only on success, and a skipped delivery records nothing.
     */
    fun recordDelivery(
        result: CrashDeliveryResult,
        path: String,
    ) {
        runCatching {
            when (result) {
                is DeliveredResult -> {
                    MolocoLogger.info("CrashReportingMetrics", "Crash report delivered via $path")
                    recorder.record(
                        MetricEvent("crash_report_sent").apply {
                            put("result", "success")
                            put("delivery_path", path)
                        },
                    )
                }
                is FailedDelivery -> {
                    recorder.record(
                        MetricEvent("crash_report_sent").apply {
                            put("result", "failure")
                            put("reason", result.category)
                        },
                    )
                }
                is SkippedDelivery -> Unit
            }
        }
    }

    /**
     * Maps true to result success and false to failure under feature crash_reporting.
     */
    fun recordFeatureEnabled(enabled: Boolean) {
        runCatching {
            recorder.record(
                MetricEvent("sdk_feature_enabled").apply {
                    put("feature", "crash_reporting")
                    put("result", if (enabled) "success" else "failure")
                },
            )
        }
    }
}
