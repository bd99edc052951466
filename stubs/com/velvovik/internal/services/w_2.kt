package com.velvovik.internal.services

/** Stand-in for the in-tree SDK's publisher info under its shrunk name (not served): the app set id (f) and its scope (g). */
class w_2 {
    @JvmField var f: String? = null
    @JvmField var g: Int = 0

    @JvmField var application: android.app.Application? = null

    companion object {
        /** Hands the service the application it reads its settings from. */
        @JvmStatic fun n(service: w_2, context: android.app.Application) {
            service.application = context
        }
    }
}
