/*
 * Runs a Moloco rewarded interstitial inside the LevelPlay rewarded video flow. loadAd checks the
 * ad unit id and server data, asks Moloco to create the ad, keeps it, then loads it with the
 * server data. showAd plays the ad only while it reports loaded, and destroyAd releases it on the
 * main thread. All of these share the single rewardedAd field, so a new load replaces the kept ad.
 * Load and show outcomes reach the mediation listener through separate load and show listener
 * objects.
 */
package com.ironsource.adapters.moloco.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ironsource.adapters.moloco.MolocoAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo

class MolocoRewardedAdapter(networkSettings: NetworkSettings) : LevelPlayBaseRewardedVideo<MolocoAdapter>(networkSettings) {
    /**
     * Bound to the main looper, so destroyAd's release and field reset run on the main thread
     * whatever thread calls it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Null before any successful creation and after a destroy; set as soon as Moloco creates an
     * ad, before its load finishes.
     */
    private var rewardedAd: RewardedInterstitialAd? = null

    override fun collectBiddingData(adData: AdData, context: Context, listener: BiddingDataCallback) {
        // With no network adapter, the callback fails at once and the run block's result ends the
        // method.
        val adapter = networkAdapter ?: return run {
            val errorMessage = "Adapter is not available"
            IronLog.INTERNAL.error(errorMessage)
            listener.onFailure(errorMessage)
        }
        adapter.collectBiddingData(context, listener)
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        mainHandler.post {
            rewardedAd?.destroy()
            rewardedAd = null
        }
    }

    /**
     * False for a null ad and for one still loading; true only when the kept ad reports isLoaded.
     */
    override fun isAdAvailable(adData: AdData): Boolean = rewardedAd?.isLoaded == true

    override fun loadAd(adData: AdData, context: Context, listener: RewardedVideoAdListener) {
        val adUnitId: String? = adData.getString("adUnitId")
        IronLog.ADAPTER_API.verbose("adUnitId = ${adUnitId ?: ""}")
        // A null or empty id fails before any Moloco call, so no ad is created or kept.
        if (adUnitId.isNullOrEmpty()) {
            val errorMessage = "Missing params - adUnitId"
            IronLog.INTERNAL.error(errorMessage)
            return listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errorMessage)
        }
        val serverData = adData.serverData
        // serverData is the payload later handed to load, so an empty one fails early with the
        // same code as a missing id.
        if (serverData.isNullOrEmpty()) {
            val errorMessage = "serverData is empty"
            IronLog.INTERNAL.error(errorMessage)
            return listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errorMessage)
        }
        // Creation is asynchronous, and its result arrives in the lambda as either an error or an
        // ad.
        Moloco.createRewardedInterstitial(
            MolocoAdapter.mediationInfo,
            adUnitId
        ) { molocoAd, adCreateError ->
            if (adCreateError != null) {
                IronLog.ADAPTER_CALLBACK.error("errorCode = ${adCreateError.errorCode}, errorMessage = ${adCreateError.description}")
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, adCreateError.errorCode, adCreateError.description)
            } else if (molocoAd == null) {
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, "invalid configuration")
            } else {
                // Kept before load starts, so isAdAvailable can check it during the load and
                // destroyAd can release it even if the load never completes.
                rewardedAd = molocoAd
                molocoAd.load(serverData, MolocoRewardedLoadListener(listener))
            }
        }
    }

    override fun showAd(adData: AdData, activity: Activity, listener: RewardedVideoAdListener) {
        IronLog.ADAPTER_API.verbose()
        // Refuses to show before load completes or after a destroy has cleared the field.
        if (!isAdAvailable(adData)) {
            return listener.onAdShowFailed(1001, "Ad not available")
        }
        rewardedAd?.show(MolocoRewardedShowListener(listener))
    }

    companion object {
        /** The destroy that destroyAd posts, in the compiled form that DispatchTask kind 13 runs. */
        @JvmStatic
        fun a(adapter: MolocoRewardedAdapter) {
            // Does the same release and reset that destroyAd posts, but runs them immediately on
            // the caller's thread, not through mainHandler.
            adapter.rewardedAd?.destroy()
            adapter.rewardedAd = null
        }
    }
}
