package com.velvovik.internal.services

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): an image load into a view ([c]); [b] is handed the bitmap, or null. */
open class d_2(@JvmField val c: WeakReference<*>) {
    @JvmField var bitmap: Bitmap? = null

    open fun b(result: Bitmap?) {
        bitmap = result
    }
}
