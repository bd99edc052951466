package com.moloco.sdk.acm.eventprocessing

/** Stand-in for the shrinker's when-mapping of an ad SDK under a name no jar has: the branch of each event type (1 count, 2 timer). */
object b_2 {
    @JvmField val a = intArrayOf(1, 2)
}
