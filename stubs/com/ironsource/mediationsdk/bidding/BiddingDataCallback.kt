package com.ironsource.mediationsdk.bidding

/** Stand-in for the ironSource SDK's bidding data callback (not served, not rebuilt): a network's bidding data or why there is none. */
interface BiddingDataCallback {
    fun onSuccess(biddingData: Map<String, Any?>)

    fun onFailure(errorMessage: String)
}
