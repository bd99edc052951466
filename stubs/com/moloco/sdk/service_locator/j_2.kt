package com.moloco.sdk.service_locator

/** Stand-in for the Moloco SDK's merged lazy initializer under a shrunk name no jar has (not served, not rebuilt): kind 9 is the render errors' shared holder, which nothing in the tree reads; it yields no value. */
class j_2(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
