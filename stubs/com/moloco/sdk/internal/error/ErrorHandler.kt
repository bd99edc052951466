package com.moloco.sdk.internal.error

/** Stand-in for the Moloco SDK's error reporter (not in the tree; no error server): the errors it is handed. */
class ErrorHandler {
    @JvmField val errors = ArrayList<Any?>()
}
