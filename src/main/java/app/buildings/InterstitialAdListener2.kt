/*
 * Reports interstitial ad events for one pool index to AdsSingleton, to telemetry and to an
 * optional trace. b, d and f first look up the active show session and use it only when its
 * poolIndex equals this listener's. Otherwise they fall back to this listener's placement and the
 * shared activeInterstitialPlacement. The reported flag lets the trace be completed only once.
 */
package app.buildings

import app.archive.ArchiveTracker
import com.velvovik.sdk.a_2
import com.velvovik.sdk.screen.d_2
import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.AppSingleton
import java.util.concurrent.atomic.AtomicBoolean

class InterstitialAdListener2(
        private val reported: AtomicBoolean,
        private val tracker: ArchiveTracker?,
        private val poolIndex: Int,
        private val placement: String,
) : d_2() {
        override fun a(ad: a_2) { /* no-op */ }

        override fun b(ad: a_2) {
            // A session for another pool counts as absent: a listener with poolIndex 1 ignores a
            // session whose poolIndex is 0.
            val activeSession = AdsSingleton.activeInterstitialShow.get()
                ?.takeIf { session -> session.poolIndex == poolIndex }
            if (activeSession != null) {
                AdsSingleton.finishInterstitialShow(
                        activeSession,
                        "shown",
                        "dismissed"
                )
            } else {
                // compareAndSet clears the placement only while it still equals this one, so a
                // value set by another listener survives.
                AdsSingleton.activeInterstitialPlacement.compareAndSet(placement, null)
            }
        }

        override fun c(format: Int, error: gb.a_2) {
            // Logs a load failure with the pool index, the error code and its event name, plus the
            // interstitial config parameters.
            AppSingleton.telemetry.logAnalyticsEvent(AnalyticsBundles.baseBundle(AdsSingleton.appContext).apply {
                putInt("pool_index", poolIndex)
                putInt("error_code", error.a())
                putString("reason", AdsSingleton.getEventNameByCode(error.a()))
                AdsSingleton.putInterstitialConfigParams(this)
            }, "cas_inter_failed_load")
        }

        override fun d(format: Int, error: gb.a_2) {
            val activeSession = AdsSingleton.activeInterstitialShow.get()
                ?.takeIf { session -> session.poolIndex == poolIndex }
            if (activeSession != null) {
                AdsSingleton.finishInterstitialShow(
                        activeSession,
                        "failed",
                        AdsSingleton.getEventNameByCode(error.a()),
                        error.a()
                )
            } else {
                // Without a matching session, the failure goes through sendAdGateResult for this
                // listener's placement, with the same event name and error code.
                AdsSingleton.sendAdGateResult(
                        AdsSingleton.appContext,
                        placement,
                        null,
                        "failed",
                        AdsSingleton.getEventNameByCode(error.a()),
                        true,
                        true,
                        false,
                        0L,
                        error.a()
                )
            }
        }

        override fun e(ad: a_2) {
            // compareAndSet lets only the first call fill in and stop the trace. Later calls skip
            // it, from this or from any listener sharing the flag.
            if (reported.compareAndSet(false, true)) {
                tracker?.putAttribute("status", "success")
                tracker?.putAttribute("ad_network", (ad as com.velvovik.internal.content.c_2).n())
                tracker?.stop()
            }
        }

        override fun f(ad: a_2) {
            val activeSession = AdsSingleton.activeInterstitialShow.get()
                ?.takeIf { session -> session.poolIndex == poolIndex }
            if (activeSession != null) {
                // Marks the session shown and records the cooldown against the session's activity,
                // with wasSecondCasPool true for any poolIndex other than 0. The impression price
                // is logged with the session's placement and flow params.
                activeSession.shown.set(true)
                AdsSingleton.recordInterstitialCooldown(
                        activeSession.activity,
                        activeSession.cooldownRecorded,
                        wasSecondCasPool = poolIndex != 0
                )
                val extras = AdsSingleton.markInterstitialShown(activeSession.activity)
                    .apply { activeSession.flowParams?.let { putAll(it) } }
                    .apply { putString("ad_placement", activeSession.placementName) }
                AdsSingleton.putInterstitialConfigParams(extras)
                AdsSingleton.logInterImpressionPrice(ad, activeSession.placementName, activeSession.flowParams)
            } else {
                // With no matching session, this placement is stored only if none is set yet, and
                // the cooldown is recorded against the application context.
                AdsSingleton.activeInterstitialPlacement.compareAndSet(null, placement)
                AdsSingleton.recordInterstitialCooldown(AdsSingleton.appContext, wasSecondCasPool = false)
                val extras = AdsSingleton.markInterstitialShown().apply { putString("ad_placement", placement) }
                AdsSingleton.putInterstitialConfigParams(extras)
                AdsSingleton.sendAdGateResult(
                        AdsSingleton.appContext,
                        placement,
                        null,
                        "shown",
                        "displayed",
                        true,
                        true,
                        true,
                        0L
                )
                AdsSingleton.logInterImpressionPrice(ad, placement)
            }
        }
    }
