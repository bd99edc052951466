package com.inmobi.media

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class vt_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(p0: vt_2, p1: InMobiAdRequestStatus, p2: InMobiNative): Any? = record(p0, p1, p2)

        @JvmStatic fun a(p0: vt_2, p1: AdMetaInfo, p2: InMobiNative): Any? = record(p0, p1, p2)

        @JvmStatic fun a(p0: vt_2, p1: qe0, p2: InMobiNative): Any? = record(p0, p1, p2)

        /** social: the native ad's load with its meta info (actions LambdaDispatcher kind 21). */
        @JvmStatic fun a(p0: vt_2, p1: qw, p2: AdMetaInfo, p3: InMobiNative): Any? = record(p0, listOf(p1, p2), p3)

        /** engine2: the native ad's callback with a flag (engine CallbackDispatcher kind 1). */
        @JvmStatic fun a(p0: Boolean, p1: vt_2, p2: InMobiNative): Any? = record(p1, p0, p2)

        private fun record(p0: vt_2, p1: Any, p2: Any): Any? {
            p0.calls.add(listOf(p1, p2))
            return Unit
        }
    }
}
