package fl

import android.app.PendingIntent

/**
 * Stand-in for the in-app update library's update info under a shrunk name (not on Maven Central): the update's
 * availability (a), the days the installed version is stale (b), its priority (c), the intent that starts the
 * update (d) and whether that intent was used (e).
 */
open class a_2(
    @JvmField val a: Int,
    @JvmField val b: Int?,
    @JvmField val c: Int,
    @JvmField val d: PendingIntent?,
) {
    @JvmField var e = false
}
