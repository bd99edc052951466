package com.moloco.sdk.internal.publisher

/** Stand-in for the Moloco SDK's ad publisher under its shrunk name (not served): its clock (m). */
class f1_2(@JvmField val m: Clock = Clock()) {
    /** The SDK's clock: the current time in milliseconds. */
    class Clock {
        fun a(): Long = System.currentTimeMillis()
    }
}
