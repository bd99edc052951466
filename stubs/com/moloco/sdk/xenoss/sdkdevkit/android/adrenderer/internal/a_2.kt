package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.internal.publisher.c1_2

/** Stand-in for the Moloco SDK's ad click callback under its shrunk name (not served): tells the listener (kind 2). */
class a_2(private val listener: c1_2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        listener.events.add("click:$kind")
    }
}
