package com.velvovik.internal.content.nativead

import android.view.View

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a native ad dialog ([isShowing]); a click closes it. */
open class e_2 : View.OnClickListener {
    @JvmField var showing = false

    fun isShowing(): Boolean = showing

    override fun onClick(v: View?) {
        showing = false
    }
}
