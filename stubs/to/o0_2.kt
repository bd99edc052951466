package to

import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi

/**
 * Stand-in for Firebase Sessions' session event publisher under its shrunk name (the library keeps its classes
 * internal): the app [a], its installations [b], the sessions settings [c] and the event logger [d].
 */
class o0_2(@JvmField val a: FirebaseApp, @JvmField val b: FirebaseInstallationsApi, @JvmField val c: Settings, @JvmField val d: Logger) {
    /** The sessions settings: the share of sessions that are logged, 0 to 1. */
    fun interface Settings {
        fun a(): Double
    }

    /** Where a session event goes. */
    fun interface Logger {
        fun a(event: l0)
    }

    companion object {
        /** A session is logged when the app collects data by default and the session falls in the sampled share. */
        @JvmStatic
        fun a(publisher: o0_2): Boolean =
            publisher.a.isDataCollectionDefaultEnabled && Math.random() < publisher.c.a()
    }
}
