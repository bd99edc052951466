package com.ironsource.adapters.unityads

import com.ironsource.mediationsdk.bidding.BiddingDataCallback

/** Stand-in for ironSource's Unity Ads network adapter (not served, not rebuilt): a bidding token handed on as the bidding data. */
object UnityAdsAdapter {
    @JvmStatic
    fun b(callback: BiddingDataCallback, token: String?) {
        if (token.isNullOrEmpty()) callback.onFailure("failed to receive token - Unity Ads") else callback.onSuccess(mapOf("token" to token))
    }
}
