package com.moloco.sdk.internal.utils

/** Stand-in for the Moloco SDK's storage stats under their shrunk name (not served): available (a) and total (b) bytes. */
class c_2(@JvmField val a: Long, @JvmField val b: Long)
