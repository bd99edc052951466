package com.moloco.sdk.internal.services.init

/** Stand-in for the Moloco SDK's init cache key under its shrunk name (not served): the key string (a()). */
class a_2(@JvmField val key: String) {
    fun a(): String = key
}
