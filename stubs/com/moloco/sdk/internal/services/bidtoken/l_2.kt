package com.moloco.sdk.internal.services.bidtoken

/** Stand-in for the Moloco SDK's bid token under its shrunk name (not served): the token (a), its key (b) and its expiry (c). */
class l_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?)
