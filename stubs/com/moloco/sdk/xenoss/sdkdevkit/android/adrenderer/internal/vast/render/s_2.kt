package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for the Moloco SDK's VAST ad renderer under a shrunk name (not served; nothing is drawn). */
class s_2() {
    /** ads: an inline ad's renderer: the part it shows and the step that releases its views. */
    constructor(resource: q_2?, release: Any?) : this() {
        this.resource = resource
        this.release = release
    }

    @JvmField var resource: q_2? = null
    @JvmField var release: Any? = null
    @JvmField var destroyed = false

    fun destroy() {
        destroyed = true
        (release as? () -> Any?)?.invoke()
    }
}
