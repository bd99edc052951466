package com.moloco.sdk.internal.ilrd

/** Stand-in for the Moloco SDK's revenue session tracker under its shrunk name (not served): the session count (d) and app key (f). */
class j_2(@JvmField val d: Long, @JvmField val f: String) {
    private val id = java.util.UUID.randomUUID().toString()
    private val startedAt = System.currentTimeMillis()

    fun d(): String = id

    fun c(): Long = startedAt
}
