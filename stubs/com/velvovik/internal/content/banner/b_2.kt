package com.velvovik.internal.content.banner

import android.view.ViewGroup
import com.velvovik.mediation.core.n_2

/** Stand-in for the in-tree SDK's banner callback under its shrunk name (not served): the banner's default layout. */
class b_2 : n_2() {
    /** The requested banner size in dp ([s].a wide, [s].b high). */
    class Size(@JvmField val a: Int, @JvmField val b: Int)

    @JvmField var s = Size(320, 50)

    fun q0(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
