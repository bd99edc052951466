package com.velvovik.adapters.ironsource.core

/** Stand-in for the in-tree SDK's ironSource error handler under its shrunk name (not served): whether it was told of a failure. */
open class e_2 {
    @JvmField var failed = false

    fun b() {
        failed = true
    }
}
