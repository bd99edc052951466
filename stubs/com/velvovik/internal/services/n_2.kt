package com.velvovik.internal.services

/** Stand-in for the in-tree SDK's services under their shrunk name (not served): f opens links, and keeps the ones it was asked to open; q logs; c is the logger itself, h tells whether debug logs are on. */
object n_2 {
    /** Opens links of ads. */
    class Links {
        @JvmField val opened = ArrayList<String>()

        fun B(url: String) {
            opened.add(url)
        }

        /** The application the SDK was started with. */
        @JvmField var context: android.content.Context? = null

        fun r(): android.content.Context = context ?: throw IllegalStateException("The SDK is not started")

        /** ads: the application, when the SDK was started with one. */
        val d: android.app.Application? get() = context as? android.app.Application
    }

    /** ads: the user's privacy choices handed to the networks: GDPR consent ([c]) and CCPA opt-out ([d]), 0 when unset. */
    class Privacy : com.velvovik.mediation.PrivacyProvider {
        @JvmField var c = 0
        @JvmField var d = 0
    }

    @JvmField val g = Privacy()

    @JvmField val f = Links()

    @JvmField val c: n_2 = this

    @JvmField var debugLogs = false

    /** The placements set by the manager builder. */
    @JvmField val y = HashMap<String, String>()

    /** The consent flow: the present settings waiting for it ([c]). */
    class Consent {
        @JvmField var c: setup.BitmapPool.PresentConfig? = null
    }

    @JvmField val e = Consent()

    /** The application the SDK was started with ([A]) and whether it runs in test mode ([f]). */
    @JvmField var application: android.content.Context? = null
    @JvmField var testMode = false

    fun A(context: android.content.Context) {
        application = context.applicationContext ?: context
        f.context = application
    }

    fun f(enabled: Boolean) {
        testMode = enabled
    }

    @JvmStatic fun h(): Boolean = debugLogs

    /** Logs a message of a level for a handler. */
    @JvmStatic fun q(level: Int, handler: Any?, message: String) {
        android.util.Log.println(level, "Mediation", message)
    }
}
