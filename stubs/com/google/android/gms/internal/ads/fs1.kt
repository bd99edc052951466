package com.google.android.gms.internal.ads

/** Stand-in for a shrunk protobuf-lite builder of the ads SDK that no jar has: the message it builds (d). */
open class fs1(@JvmField var d: Any?) {
    /** Makes the message its own before a change. */
    fun c() {
        val message = d
        if (message is i11) d = i11(LinkedHashMap(message.entries))
    }

    /** The built message. */
    fun e(): Any? = d
}
