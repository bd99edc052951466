/*
 * Per-show state for one interstitial display: who asked for it, where, when, and a set of yes/no
 * flags.
 */
package app.buildings

import android.app.Activity
import android.os.Bundle

import app.ads.AdShowListener

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A copy() of this data class shares the same AtomicBoolean instances, so a flag set through one
 * copy is seen through every copy.
 */
internal data class InterstitialShowSession(
    val poolIndex: Int,
    val activity: Activity,
    val listener: AdShowListener,
    val placementName: String,
    val flowParams: Bundle?,
    val requestedAtElapsedMs: Long,
    val shown: AtomicBoolean = AtomicBoolean(false),
    val cooldownRecorded: AtomicBoolean = AtomicBoolean(false),
    val hostPaused: AtomicBoolean = AtomicBoolean(false),
    val closed: AtomicBoolean = AtomicBoolean(false),
)
