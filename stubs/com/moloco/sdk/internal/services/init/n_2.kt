package com.moloco.sdk.internal.services.init

import com.moloco.sdk.acm.recorder.b_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MediationInfo

/**
 * Stand-in for the Moloco SDK's init service under its shrunk name (not served, no ad server): an init request
 * is logged and recorded, and no response comes.
 */
class n_2 {
    fun a(appKey: String, mediation: MediationInfo, recorder: b_2, async: Boolean) {
        MolocoLogger.info("InitService", "init $appKey (${mediation.name}, async=$async): no ad server")
        recorder.record("init")
    }
}
