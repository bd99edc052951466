package com.inmobi.media.ads.nativeAd

/** Stand-in for the InMobi SDK's native ad image (not served): its address. */
class InMobiNativeImage(private val url: String?) {
    fun getUrl(): String? = url
}
