package com.moloco.sdk.acm.db

import android.content.Context

/** Stand-in for the Moloco SDK's metrics database (not served): one a context, with its metrics store (c). */
class MetricsDb private constructor(@JvmField val context: Context) {
    /** The metrics store: the counts recorded under each name. */
    class Dao {
        @JvmField val counts = HashMap<String, Long>()
    }

    private val dao = Dao()

    fun c(): Dao = dao

    /** Opens the database of a context. */
    class Factory {
        private val open = HashMap<Context, MetricsDb>()

        @Synchronized
        fun b(context: Context): MetricsDb = open.getOrPut(context.applicationContext ?: context) { MetricsDb(context) }
    }

    companion object {
        @JvmField val a = Factory()
    }
}
