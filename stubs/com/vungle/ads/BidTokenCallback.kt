package com.vungle.ads

/** Stand-in for the Vungle SDK's bid token callback (an ad service, not rebuilt). */
interface BidTokenCallback {
    fun onBidTokenCollected(p0: String?)

    fun onBidTokenError(error: String?)
}
