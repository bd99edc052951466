package com.moloco.sdk.internal

/** Stand-in for the Moloco SDK's service holder under a shrunk name no jar has (not served): the service r_2, made on first use. */
object t_2 {
    @JvmField val a: Lazy<r_2> = lazy { r_2() }
}
