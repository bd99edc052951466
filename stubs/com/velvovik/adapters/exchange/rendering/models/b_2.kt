package com.velvovik.adapters.exchange.rendering.models

/** Stand-in for the shrinker's when-mapping of the in-tree SDK under a name no jar has: the branch of each ad view type (1 banner, 2 interstitial, 3 video). */
object b_2 {
    @JvmField val a = intArrayOf(1, 2, 3)
}
