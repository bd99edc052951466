package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/** Stand-in for the Moloco SDK's companion ad part under its shrunk name (not served). */
open class q_2 {
    constructor()

    /** ads: an image part: its link and size. */
    constructor(imageUrl: String, width: Int, height: Int) {
        this.imageUrl = imageUrl
        this.width = width
        this.height = height
    }

    @JvmField var imageUrl: String? = null
    @JvmField var width = 0
    @JvmField var height = 0
}
