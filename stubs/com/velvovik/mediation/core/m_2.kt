package com.velvovik.mediation.core

import android.view.View
import com.velvovik.adapters.ironsource.core.e_2

/** Stand-in for the in-tree SDK's banner view factory under its shrunk name (not served). */
fun interface m_2 {
    fun createView(callback: n_2, errorHandler: e_2): View
}
