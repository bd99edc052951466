package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import java.io.File

/** Stand-in for the Moloco SDK's media cache under its shrunk name (not served): its settings (a) with the folder (b). */
class a_2(@JvmField val a: Settings) {
    /** The cache settings: its folder. */
    class Settings(@JvmField val b: File)
}
