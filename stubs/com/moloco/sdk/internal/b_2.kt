package com.moloco.sdk.internal

import android.view.View

/** Stand-in for a shrunk Moloco SDK attach listener (not served): runs the handler once the view is attached, then leaves. */
class b_2(private val view: View, private val handler: c_2, @Suppress("unused") private val target: View) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        c_2.a(handler, v)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
