package com.moloco.sdk.internal.publisher

import com.moloco.sdk.acm.h_2
import com.moloco.sdk.acm.recorder.b_2
import com.moloco.sdk.internal.m0_2
import com.moloco.sdk.internal.services.init.p_2

/** Stand-in for the Moloco SDK's init result handler under its shrunk name (not served): the last init result, how
 * long it took, and the init counted on the recorder. */
class k1_2 {
    @JvmField var result: m0_2? = null
    @JvmField var elapsedMs = 0L

    fun a(result: m0_2, elapsedMs: Long, config: p_2, recorder: b_2, timer: h_2) {
        this.result = result
        this.elapsedMs = elapsedMs
        recorder.record(timer.d)
    }
}
