package com.ironsource

import android.view.View

/** Stand-in for a shrunk ironSource SDK class that no jar has (not served): its view helper (a) records the views it was handed. */
open class W2 {
    @JvmField val views = ArrayList<View>()

    /** The view helper. */
    class Helper {
        fun i(owner: W2, view: View, other: View) {
            owner.views.add(view)
            owner.views.add(other)
        }
    }

    companion object {
        @JvmField val a = Helper()
    }
}
