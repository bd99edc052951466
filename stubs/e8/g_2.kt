package e8

import android.content.Context

/** A shrunk class of a library under a renamed package that no jar has: an open helper's settings: context [c], name [d], callback [e], no-backup folder [f], data loss on recovery [g], write-ahead logging [i]. */
open class g_2(
    @JvmField val c: Context,
    @JvmField val d: String?,
    @JvmField val e: Any?,
    @JvmField val f: Boolean,
    @JvmField val g: Boolean,
) {
    @JvmField var i = false
}
