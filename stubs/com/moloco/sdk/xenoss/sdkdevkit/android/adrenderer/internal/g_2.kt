package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.internal.publisher.c1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Stand-in for the Moloco SDK's static ad watchers under their shrunk name (not served): kind 0 tells the listener
 * the ad is shown, kind 1 that it was closed once it stops showing.
 */
class g_2(private val ad: h_2, private val listener: c1_2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (kind == 0) {
            ad.i.first { it }
            listener.events.add("shown")
        } else {
            ad.i.first { it }
            ad.i.first { !it }
            listener.events.add("closed")
        }
    }
}
