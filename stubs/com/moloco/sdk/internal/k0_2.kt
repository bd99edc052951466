package com.moloco.sdk.internal

/** Stand-in for the Moloco SDK's failure result under its shrunk name (not served): the error (a). */
class k0_2(@JvmField val a: Any?) : m0_2()
