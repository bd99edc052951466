package com.moloco.sdk.internal.services.bidtoken

import android.util.Log

/** Stand-in for the Moloco SDK's bid token service under its shrunk name (not served; no ad server): fetches nothing. */
class w_2 {
    @JvmField val requests = ArrayList<Any?>()

    fun a(recorder: Any?, kind: e_2, refresh: Boolean, fromServer: Boolean) {
        requests.add(kind)
    }

    companion object {
        @JvmStatic fun d(message: String) {
            Log.d("BidTokenService", message)
        }
    }
}
