package com.moloco.sdk.internal.ilrd.provider

import com.moloco.sdk.internal.ilrd.m_2
import kotlinx.coroutines.flow.MutableSharedFlow

/** Stand-in for the Moloco SDK's revenue event provider under its shrunk name (not served): the events (f). */
class c_2 {
    @JvmField val f = MutableSharedFlow<m_2>(extraBufferCapacity = 16)
}
