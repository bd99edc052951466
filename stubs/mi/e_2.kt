package mi

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.GoogleApiAvailabilityLight

/** Play services' availability check under a renamed name no jar has (f, its instance): handed on to the served GoogleApiAvailabilityLight. */
object e_2 {
    @JvmField
    val f: AvailabilityChecker = object : AvailabilityChecker {
        override fun check(minApkVersion: Int, context: Context): Int =
            GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minApkVersion)

        override fun b(status: Int, context: Context, trackingSource: String?): Intent? =
            GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(context, status, trackingSource)
    }
}
