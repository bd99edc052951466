package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import kotlinx.coroutines.channels.ProducerScope

/** Stand-in for the Moloco SDK's stream callback under its shrunk name (not served): sends what it is given on (kind 0 progress, 1 failure). */
class a_2(@JvmField val scope: ProducerScope<Any?>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        scope.trySend(value)
    }
}
