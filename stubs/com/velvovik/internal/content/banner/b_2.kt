package com.velvovik.internal.content.banner

import android.view.ViewGroup
import com.velvovik.mediation.core.n_2

/** Stand-in for the in-tree SDK's banner callback under its shrunk name (not served): the banner's default layout. */
class b_2 : n_2() {
    fun q0(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
