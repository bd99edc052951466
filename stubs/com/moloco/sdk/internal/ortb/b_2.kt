package com.moloco.sdk.internal.ortb

/** Stand-in for the Moloco SDK's bid format failure under its shrunk name (not served): the reason. */
class b_2(@JvmField val reason: String)
