package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** Stand-in for the Moloco SDK's ad renderer under its shrunk name (not served): its show listener, if any. */
class b1_2 {
    /** The listener the renderer reports show failures to. */
    class ShowListener {
        @JvmField val errors = ArrayList<Any?>()

        fun a(error: Any?) {
            errors.add(error)
        }
    }

    @JvmField var adShowListener: ShowListener? = null
}
