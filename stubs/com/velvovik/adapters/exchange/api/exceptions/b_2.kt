package com.velvovik.adapters.exchange.api.exceptions

/** Stand-in for the in-tree SDK's ad exception under its shrunk name (not in the tree): a type and a message. */
class b_2(@JvmField val type: String, message: String) : Exception(message) {
    /** ads: an error of a VAST error kind (6: the ad expired). */
    constructor(kind: Int) : this("vast", "VAST error $kind")

    /** ads: a failed load with its message. */
    constructor(message: String?) : this("load", message ?: "")
}
