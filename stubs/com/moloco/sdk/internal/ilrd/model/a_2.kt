package com.moloco.sdk.internal.ilrd.model

/** Stand-in for the Moloco SDK's revenue network names under their shrunk name (not served): a network's name. */
object a_2 {
    @JvmStatic fun t(network: Any?): String = network.toString()
}
