package com.moloco.sdk.internal

import android.view.View

/** Stand-in for a shrunk Moloco SDK attach handler (not served): runs its work on the attached view. */
class c_2(private val work: (View) -> Unit) {
    companion object {
        @JvmStatic fun a(handler: c_2, view: View) = handler.work(view)
    }
}
