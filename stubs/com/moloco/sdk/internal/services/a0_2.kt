package com.moloco.sdk.internal.services

/** Stand-in for the Moloco SDK's connectivity service under its shrunk name (not served): whether the network is up. */
class a0_2(@JvmField var connected: Boolean = true) {
    fun b(): Boolean = connected
}
