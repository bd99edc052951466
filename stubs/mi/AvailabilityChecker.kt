package mi

import android.content.Context
import android.content.Intent

/** Play services' availability check under a renamed name no jar has: 0 when Play services of at least that version are there. */
interface AvailabilityChecker {
    fun check(minApkVersion: Int, context: Context): Int

    /** The same check under its short name (auth.signin.SignInApiClient). */
    fun c(minApkVersion: Int, context: Context): Int = check(minApkVersion, context)

    /** The intent that resolves [status], or null when none can. */
    fun b(status: Int, context: Context, trackingSource: String?): Intent? = null
}
