package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.Continuation

/** Stand-in for the Moloco SDK's visibility forwarder under its shrunk name (not served): sends each value on. */
class r_2(private val channel: ProducerScope<Boolean>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        channel.send(value as Boolean)
    }
}
