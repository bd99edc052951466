package com.google.android.gms.internal.ads

/** Stand-in for a shrunk protobuf-lite map entry of the ads SDK that no jar has: its key. */
class g11(@JvmField val key: String) {
    fun C(): String = key
}
