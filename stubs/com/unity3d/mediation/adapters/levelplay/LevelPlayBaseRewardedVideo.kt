package com.unity3d.mediation.adapters.levelplay

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.model.NetworkSettings

/** Stand-in for the LevelPlay mediation SDK's rewarded ad adapter base (not served, not rebuilt): its network's settings and adapter, and the calls it makes on a rewarded ad adapter. */
abstract class LevelPlayBaseRewardedVideo<T>(val networkSettings: NetworkSettings) {
    var networkAdapter: T? = null

    abstract fun collectBiddingData(adData: AdData, context: Context, listener: BiddingDataCallback)

    abstract fun destroyAd(adData: AdData)

    abstract fun isAdAvailable(adData: AdData): Boolean

    abstract fun loadAd(adData: AdData, context: Context, listener: RewardedVideoAdListener)

    abstract fun showAd(adData: AdData, activity: Activity, listener: RewardedVideoAdListener)
}
