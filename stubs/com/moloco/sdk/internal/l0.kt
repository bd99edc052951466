package com.moloco.sdk.internal

/** Stand-in for the Moloco SDK's success result under its shrunk name (not served): the value (a). */
class l0(@JvmField val a: Any?) : m0_2()
