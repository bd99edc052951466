package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.AdInfo

/** Stand-in for the Moloco SDK's rewarded ad listener under its shrunk name (not served): the completed ads. */
open class h_2 {
    @JvmField val completed = ArrayList<AdInfo>()

    open fun onRewardedVideoCompleted(info: AdInfo) {
        completed.add(info)
    }
}
