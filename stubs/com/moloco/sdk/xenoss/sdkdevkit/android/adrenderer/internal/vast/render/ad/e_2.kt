package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import kotlinx.coroutines.flow.FlowCollector

/** Stand-in for the Moloco SDK's player event collector under its shrunk name (not served): the last event. */
class e_2(private val kind: Int, private val state: Any?, private val model: n_2) : FlowCollector<Any?> {
    @JvmField var last: Any? = null

    override suspend fun emit(value: Any?) {
        last = value
    }
}
