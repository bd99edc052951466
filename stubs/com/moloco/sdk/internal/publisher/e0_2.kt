package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.d0_2
import com.moloco.sdk.internal.ortb.model.h_2
import com.moloco.sdk.publisher.AdInfo

/** Stand-in for the Moloco SDK's ad load listener under its shrunk name (not served): failed (a), loaded with its start time (b), loaded (c). */
interface e0_2 {
    fun a(error: d0_2, detail: h_2)
    fun b(info: AdInfo, startTime: Long, extra: Any?)
    fun c(info: AdInfo, extra: Any?)
}
