package com.moloco.sdk.internal.ilrd.provider

import com.moloco.sdk.internal.ilrd.l_2
import kotlinx.coroutines.flow.MutableSharedFlow

/** Stand-in for the Moloco SDK's revenue source provider under its shrunk name (not served): the events (e). */
class f_2 {
    @JvmField val e = MutableSharedFlow<l_2>(extraBufferCapacity = 16)
}
