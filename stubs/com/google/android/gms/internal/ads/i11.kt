package com.google.android.gms.internal.ads

/** Stand-in for a shrunk protobuf-lite message of the ads SDK that no jar has: a map of entries by key. */
open class i11(@JvmField val entries: MutableMap<Any?, Any?> = LinkedHashMap()) {
    /** A builder over a copy of this message. */
    fun q(): Any = h11(i11(LinkedHashMap(entries)))

    fun A(): Map<Any?, Any?> = entries

    fun D(): MutableMap<Any?, Any?> = entries
}
