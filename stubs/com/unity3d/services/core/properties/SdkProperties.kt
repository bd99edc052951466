package com.unity3d.services.core.properties

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class SdkProperties {
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun d(p0: com.unity3d.ads.InitializationListener, p1: Int, p2: String?) {
            recorded.add(listOf(p0, p1, p2))
        }
    }
}
