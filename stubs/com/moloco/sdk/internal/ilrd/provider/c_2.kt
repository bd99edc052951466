package com.moloco.sdk.internal.ilrd.provider

import com.moloco.sdk.internal.ilrd.m_2
import kotlinx.coroutines.flow.MutableSharedFlow

/** Stand-in for the Moloco SDK's revenue event provider under its shrunk name (not served): the events (f). */
class c_2() {
    /** The app context and the clock it was made with (the ILRD service's providers). */
    @JvmField var context: android.content.Context? = null
    @JvmField var clock: timing.Clock? = null

    constructor(context: android.content.Context, clock: timing.Clock) : this() {
        this.context = context
        this.clock = clock
    }

    @JvmField val f = MutableSharedFlow<m_2>(extraBufferCapacity = 16)
}
