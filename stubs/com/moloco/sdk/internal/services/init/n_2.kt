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

    /** An init request answered: with no ad server it fails with that reason. */
    fun c(appKey: String, mediation: MediationInfo?): com.moloco.sdk.internal.m0_2 {
        MolocoLogger.info("InitService", "init $appKey (${mediation?.name}): no ad server")
        return com.moloco.sdk.internal.k0_2("no ad server")
    }
}
