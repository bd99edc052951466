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

        /** The native ad mapped by kind (`app/dispatch7/NativeAdMapper2`). */
        @JvmStatic fun a(p0: vt_2, p1: InMobiNative): Any? = record(p0, "a", p1)
        @JvmStatic fun b(p0: vt_2, p1: InMobiNative): Any? = record(p0, "b", p1)
        @JvmStatic fun c(p0: vt_2, p1: InMobiNative): Any? = record(p0, "c", p1)
        @JvmStatic fun d(p0: vt_2, p1: InMobiNative): Any? = record(p0, "d", p1)
        @JvmStatic fun e(p0: vt_2, p1: InMobiNative): Any? = record(p0, "e", p1)
        @JvmStatic fun f(p0: vt_2, p1: InMobiNative): Any? = record(p0, "f", p1)
        @JvmStatic fun g(p0: vt_2, p1: InMobiNative): Any? = record(p0, "g", p1)
        @JvmStatic fun h(p0: vt_2, p1: InMobiNative): Any? = record(p0, "h", p1)

        private fun record(p0: vt_2, p1: Any, p2: Any): Any? {
            p0.calls.add(listOf(p1, p2))
            return Unit
        }
    }
}
