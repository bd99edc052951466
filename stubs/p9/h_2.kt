package p9

import android.content.Context

/** The image loader's request under a shrunk name that no jar has: its context (a), transformations (e), parameters
 * (s: their values in c), memory cache policy (w) and whether an inexact size will do. */
class h_2(
    @JvmField val a: Context,
    @JvmField val e: List<Any?>,
    @JvmField val s: Parameters,
    @JvmField val w: Int,
    @JvmField val allowInexactSize: Boolean,
) {
    class Parameters(@JvmField val c: Map<String, String>)
}
