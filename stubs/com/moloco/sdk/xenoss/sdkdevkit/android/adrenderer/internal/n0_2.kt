package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.PlaybackGestureMode

/**
 * Stand-in for the Moloco SDK's countdown collector under its shrunk name (not served): each tick becomes the
 * count left and is sent on.
 */
class n0_2(
    @Suppress("unused") private val kind: Int,
    @Suppress("unused") private val duration: Ref.IntRef,
    private val count: Ref.IntRef,
    private val producer: ProducerScope<*>,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        count.element = value as Int
        (producer as ProducerScope<Any?>).send(value)
    }

    /** The gesture modes handed to a's suspend form (its frame is DeviceUtilsContinuation), kept; it never suspends. */
    @JvmField val gestureModes = ArrayList<Any?>()

    fun a(mode: PlaybackGestureMode?, continuation: kotlin.coroutines.Continuation<Any?>): Any {
        gestureModes.add(mode)
        return Unit
    }
}
