package com.moloco.sdk.acm.db

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served): a stored metrics event: id, name, time, type (count or timer), value and tags. */
class b_2(
    @JvmField val a: Long,
    @JvmField val b: String,
    @JvmField val c: Long,
    @JvmField val d: com.moloco.sdk.acm.eventprocessing.EventType,
    @JvmField val e: Long?,
    @JvmField val f: List<String>
)
