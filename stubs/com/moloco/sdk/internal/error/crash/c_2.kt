package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.error.crash.delivery.k

/** Stand-in for the Moloco SDK's crash report listener under its shrunk name (not served): the deliveries and messages it was handed. */
open class c_2 {
    @JvmField val delivered = ArrayList<Pair<k, String>>()

    fun a(delivery: k, message: String) {
        delivered.add(delivery to message)
    }
}
