package mi

import android.content.Context

/** Play services' availability check under a renamed name no jar has: 0 when Play services of at least that version are there. */
interface AvailabilityChecker {
    fun check(minApkVersion: Int, context: Context): Int
}
