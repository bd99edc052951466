package com.moloco.sdk.service_locator

/** Stand-in for the Moloco SDK's service locator entry under its shrunk name (not served): the one media retention policy it hands out. */
object h_2 {
    private val policy = Any()

    @JvmStatic
    fun a(): Any = policy
}
