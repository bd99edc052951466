package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import runtime.MutableValue

/*
 * Stand-ins for the Moloco SDK's rewarded countdown timer steps under their shrunk names (the SDK is not rebuilt):
 * the seconds left as a state, the ticking effect, the pause while the screen is not resumed, the lifecycle observer
 * and the ring's draw step. AdUtils.countdownTimer composes them.
 */

/** The seconds left, starting at [secondsLeft]. */
class b_2(private val secondsLeft: Int, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = MutableValue(secondsLeft)
}
