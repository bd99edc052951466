package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Stand-in for an ad SDK's flow step under its shrunk name (not served): hands on the values of the source flow. */
class n_2(private val source: Any?, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (source as? Flow<Any?>)?.collect(collector)
    }
}
