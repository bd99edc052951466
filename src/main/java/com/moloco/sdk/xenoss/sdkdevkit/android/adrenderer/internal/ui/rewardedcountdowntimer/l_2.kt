/*
 * Reruns the countdown timer by passing its ten captured values and the given composer back to
 * AdUtils.countdownTimer unchanged.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import ads.util.AdUtils
import androidx.lifecycle.LifecycleOwner
import runtime.GroupComposer
import ui.UiModifier

/** The countdown timer's restart block (the Moloco SDK's, not rebuilt): composes AdUtils.countdownTimer again with the same values. */
class l_2(
    private val progressColor: Long,
    private val textColor: Long,
    private val modifier: UiModifier,
    private val strokeWidth: Float,
    private val size: Float,
    private val onFinished: () -> Unit,
    private val owner: LifecycleOwner,
    private val totalSeconds: Int,
    private val secondsLeft: Int,
    private val changed: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The second argument is ignored, and the first must be a GroupComposer or the cast throws.
     */
    override fun invoke(composer: Any?, force: Any?): Any? {
        // The captured flags are kept with the lowest bit forced on: 6 becomes 7, and 7 stays 7.
        AdUtils.countdownTimer(
            progressColor, textColor, modifier, strokeWidth, size, onFinished, owner, totalSeconds, secondsLeft,
            composer as GroupComposer, changed or 1,
        )
        return Unit
    }
}
