package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import animation.AnimatedValue
import runtime.MutableValue

/** The countdown's lifecycle observer (see b_2.kt): keeps whether [owner] is resumed; removed when the timer leaves. */
class c_2(
    private val owner: LifecycleOwner,
    private val progress: AnimatedValue,
    private val resumed: MutableValue,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val observer = LifecycleEventObserver { _, event ->
            val isResumed = event.targetState.isAtLeast(Lifecycle.State.RESUMED)
            resumed.setValue(isResumed)
            progress.running = isResumed
        }
        owner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                owner.lifecycle.removeObserver(observer)
            }
        }
    }
}
