package com.applovin.impl

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class r2_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun c(p0: com.applovin.impl.r2_2, p1: android.app.Activity, p2: com.applovin.adview.AppLovinFullscreenAdViewObserver, p3: android.view.ViewGroup) {
            p0.calls.add(listOf(p0, p1, p2, p3))
        }
        @JvmStatic fun f(p0: com.applovin.impl.r2_2, p1: androidx.lifecycle.Lifecycle, p2: com.applovin.sdk.AppLovinAd, p3: android.view.ViewGroup, p4: android.app.Activity) {
            p0.calls.add(listOf(p0, p1, p2, p3, p4))
        }
    }
}
