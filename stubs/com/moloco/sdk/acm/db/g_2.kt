package com.moloco.sdk.acm.db

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class g_2 {
    @JvmField val calls = ArrayList<Any?>()
    /** internals: the metrics database this store belongs to. */
    lateinit var a: androidx.room.RoomDatabase
}
