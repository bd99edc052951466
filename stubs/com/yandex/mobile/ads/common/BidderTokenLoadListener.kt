package com.yandex.mobile.ads.common

/** Stand-in for the Yandex ads SDK's bidder token listener (not served). */
interface BidderTokenLoadListener {
    fun onBidderTokenLoaded(bidderToken: String)

    fun onBidderTokenFailedToLoad(reason: String)
}
