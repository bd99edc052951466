package com.moloco.sdk.internal

/** Stand-in for the Moloco SDK's service holder under its shrunk name (not served): the tracking timestamps. */
object a_2 {
    @JvmField val a: Lazy<n0_2> = lazy { n0_2() }
}
