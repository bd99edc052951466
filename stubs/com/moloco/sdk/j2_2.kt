package com.moloco.sdk

/** Stand-in for the Moloco SDK's init response under its shrunk name (not served): its bytes; p parses a response body. */
class j2_2(@JvmField val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes

    companion object {
        @JvmStatic fun p(body: ByteArray): j2_2 = j2_2(body)
    }
}
