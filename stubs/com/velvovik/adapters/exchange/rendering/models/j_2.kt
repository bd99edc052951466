package com.velvovik.adapters.exchange.rendering.models

/** Stand-in for the in-tree SDK's ad view model under a shrunk name (not served, not rebuilt): e the ad view it shows, whose controller i collapses it. */
open class j_2 {
    @JvmField var e: AdView? = null

    class AdView(@JvmField val i: Any?)
}
