package com.moloco.sdk.internal.error.crash.data.network

/** Stand-in for the Moloco SDK's crash upload result "network failure" under its shrunk name (not served). */
class d_2 private constructor() {
    companion object {
        @JvmField val a = d_2()
    }
}
