package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Stand-in for the Moloco SDK's countdown ticks under a shrunk name (not served): from start - 1 down to 0, a second apart. */
class l0(private val start: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        for (left in start - 1 downTo 0) {
            delay(1000L)
            collector.emit(left)
        }
    }
}
