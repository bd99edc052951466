package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

/**
 * Stand-in for the Moloco SDK's VAST screen options under their shrunk name (not served): start muted (a), skip enabled
 * (b, unset when null), skip delay (c), close delay (d), decision delay (e), store on skip (f) and on complete (g), the
 * screen's extra (h), inline (i) and auto-inline (j) settings.
 */
class s_2(
    @JvmField val a: Boolean,
    @JvmField val b: Boolean?,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: Boolean,
    @JvmField val g: Boolean,
    @JvmField val h: Any?,
    @JvmField val i: Inline?,
    @JvmField val j: AutoInline?,
) {
    /** Inline playback: enabled (a) and its URL (b). */
    class Inline(@JvmField val a: Boolean, @JvmField val b: String?)

    /** Auto-inline: skip (a), event link (b), click-through (c), force fullscreen (d). */
    class AutoInline(@JvmField val a: Boolean, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: Boolean?)
}
