package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import animation.AnimatedValue
import kotlinx.coroutines.delay
import ranges.RangeUtils
import runtime.MutableValue

/** The countdown's tick (see b_2.kt): one second less each second while the ring runs, then [onFinished]. */
class h_2(
    private val secondsLeft: Int,
    private val totalSeconds: Int,
    private val progress: AnimatedValue,
    private val onFinished: () -> Unit,
    private val remaining: MutableValue,
    private val completion: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        var left = remaining.getValue() as Int
        while (left > 0) {
            delay(1000)
            if (!progress.running) continue
            left--
            remaining.setValue(left)
            progress.value = RangeUtils.progressOf(left, totalSeconds)
        }
        onFinished()
    }
}
