package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.internal.publisher.c1_2

/** Stand-in for the Moloco SDK's ad error callback under its shrunk name (not served): tells the listener (kind 1). */
class b_2(private val listener: c1_2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        listener.events.add("error:$kind:$error")
    }
}
