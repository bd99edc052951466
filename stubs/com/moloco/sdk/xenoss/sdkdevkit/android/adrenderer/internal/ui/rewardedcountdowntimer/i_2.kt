package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import animation.AnimatedValue
import runtime.MutableValue

/** The countdown's pause (see b_2.kt): the ring runs only while the screen is resumed. */
class i_2(
    private val progress: AnimatedValue,
    private val resumed: MutableValue,
    private val completion: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        progress.running = resumed.getValue() as Boolean
    }
}
