package com.ironsource.mediationsdk.adunit.adapter.listener

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the ironSource rewarded listener. */
interface RewardedVideoAdListener {
    fun onAdLoadSuccess() {}

    fun onAdLoadFailed(errorType: AdapterErrorType, errorCode: Int, errorMessage: String?) {}

    fun onAdShowFailed(errorCode: Int, errorMessage: String?) {}

    fun onAdOpened() {}

    fun onAdClosed() {}
}
