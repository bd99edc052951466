package com.moloco.sdk.internal.services.bidtoken

import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Stand-in for the Moloco SDK's bid token service under its shrunk name (not served; no ad server): fetches nothing;
 * its token cache (c), its scope (b) and the refresh running (f).
 */
class w_2 {
    @JvmField val requests = ArrayList<Any?>()
    @JvmField val c = TokenCache()
    @JvmField val b: CoroutineScope = CoroutineScope(Dispatchers.IO)
    @JvmField var f: Job? = null

    /** The token last stored (e) and its state by age (e()): fresh for an hour, then expiring, stale after two. */
    class TokenCache {
        @JvmField var e: Any? = null
        private var storedAt = 0L

        fun e(): b_2 {
            if (e == null) return b_2.REFRESH_NEEDED
            val age = SystemClock.elapsedRealtime() - storedAt
            return when {
                age < 3_600_000L -> b_2.NO_REFRESH_NEEDED
                age < 7_200_000L -> b_2.EXPIRING
                else -> b_2.REFRESH_NEEDED
            }
        }

        fun i(token: l_2) {
            e = token
            storedAt = SystemClock.elapsedRealtime()
        }
    }

    fun a(recorder: Any?, kind: e_2, refresh: Boolean, fromServer: Boolean) {
        requests.add(kind)
    }

    companion object {
        @JvmStatic fun d(message: String) {
            Log.d("BidTokenService", message)
        }

        @JvmStatic fun c(service: w_2, message: String) = d(message)
    }
}
