package com.moloco.sdk.internal.ilrd.model

/** Stand-in for the Moloco SDK's revenue network names under their shrunk name (not served): a network's name; a count event with its tags (c). */
object a_2 {
    @JvmStatic fun t(network: Any?): String = network.toString()

    /** A count event with two tags. */
    @JvmStatic fun c(name: String, key1: String, value1: String, key2: String, value2: String): com.moloco.sdk.acm.d_2 =
        com.moloco.sdk.acm.d_2(name).a(key1, value1).a(key2, value2)
}
