package com.inmobi.media.ads.network.inmobiJson.model

/** Stand-in for the InMobi SDK's native ad image model (not served, not rebuilt): what it was handed is recorded. */
open class Image {
    @JvmField val calls = ArrayList<Any?>()
}
