package media

import android.content.Context
import android.telephony.TelephonyManager

/**
 * Stand-in for the media player's 5G refinement under this name (not in the tree): a 4G code (5) becomes 9 when the
 * data network is NR; without the phone state permission it stays 5.
 */
object NetworkTypeRefiner {
    @JvmStatic
    fun refineNetworkType(context: Context, observer: NetworkStateObserver) {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val nr = try {
            telephony?.dataNetworkType == TelephonyManager.NETWORK_TYPE_NR
        } catch (e: SecurityException) {
            false
        }
        NetworkStateObserver.updateNetworkType(observer, if (nr) 9 else 5)
    }
}
