package com.startapp.sdk.internal

/** Stand-in for a shrunk Start.io SDK class (not served): a receiver of its tasks. */
class mb_2 {
    @JvmField val received = ArrayList<Any?>()
}
