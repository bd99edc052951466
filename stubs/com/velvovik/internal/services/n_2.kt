package com.velvovik.internal.services

/** Stand-in for the in-tree SDK's services under their shrunk name (not served): f opens links, and keeps the ones it was asked to open; q logs; c is the logger itself, h tells whether debug logs are on. */
object n_2 {
    /** Opens links of ads. */
    class Links {
        @JvmField val opened = ArrayList<String>()

        fun B(url: String) {
            opened.add(url)
        }
    }

    @JvmField val f = Links()

    @JvmField val c: n_2 = this

    @JvmField var debugLogs = false

    @JvmStatic fun h(): Boolean = debugLogs

    /** Logs a message of a level for a handler. */
    @JvmStatic fun q(level: Int, handler: Any?, message: String) {
        android.util.Log.println(level, "Mediation", message)
    }
}
