/*
 * Runs every ironSource demand-only interstitial and rewarded load through one shared listener
 * object. loadAd refuses an instance ID already in use, stores the new ad in the map under its
 * unit ID and then starts the matching load, setting this object as the SDK listener first. Each
 * SDK callback finds its ad by instance ID, and each rewarded callback except the reward event
 * delegates to its interstitial counterpart. An entry stays in the map while the ad is loaded or
 * showing and is removed on load failure, show failure or close, which frees the ID for a new
 * load.
 */
package com.velvovik.adapters.ironsource.demand

import adapterutil.toAdError
import com.velvovik.internal.content.AdContentBase
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.mediation.core.AdLoadListener
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError
import errors.AdError2
import java.util.concurrent.ConcurrentHashMap

object IronSourceFullscreenListener : ISDemandOnlyInterstitialListener, ISDemandOnlyRewardedVideoListener {

    @JvmStatic
    fun loadAd(manager: AdLoadListener): IronSourceFullscreenAd? {
        val loader = manager as BaseAdLoader
        // A second load for an ID still in the map is refused, because callbacks carry only the
        // instance ID and could not tell the two ads apart.
        if (ads.containsKey(loader.unitId)) {
            loader.reportError(AdError2("The instance ID is already used"))
            return null
        }
        // Without an activity the method returns null before the ad is created or stored.
        val activity = (manager as AdContentBase).activity ?: return null
        val ad = IronSourceFullscreenAd(manager)
        ads[loader.unitId] = ad
        val unitId = loader.unitId
        ad.unitId = unitId
        // The listener is set on each load, just before the load call, so callbacks for this
        // instance reach this object.
        if (ad.isRewarded) {
            IronSource.setISDemandOnlyRewardedVideoListener(this)
            IronSource.loadISDemandOnlyRewardedVideo(activity, unitId)
            return ad
        }
        IronSource.setISDemandOnlyInterstitialListener(this)
        IronSource.loadISDemandOnlyInterstitial(activity, unitId)
        return ad
    }

    // One shared listener serves every demand-only instance, so ads are looked up by instance ID.
    @JvmField
    val ads = ConcurrentHashMap<String, IronSourceFullscreenAd>()

    override fun onInterstitialAdReady(instanceId: String) {
        // The entry is kept so later show, click and reward callbacks can still find the ad;
        // loadCallback is cleared so a repeated ready event is not delivered twice.
        val ad = ads[instanceId] ?: return
        ad.loadCallback?.onAdLoaded(ad)
        ad.loadCallback = null
    }

    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        onInterstitialAdReady(instanceId)
    }

    override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError?) {
        // Removing the entry lets the same instance ID be loaded again.
        val ad = ads.remove(instanceId) ?: return
        ad.loadCallback?.let {
            (it as BaseAdLoader).reportError(error?.toAdError() ?: AdError2.GENERAL)
        }
        ad.loadCallback = null
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError?) {
        onInterstitialAdLoadFailed(instanceId, error)
    }

    override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError?) {
        val ad = ads.remove(instanceId) ?: return
        ad.listener?.onAdShowFailed(ad, error?.toAdError() ?: AdError2.SHOW_FAILED)
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError?) {
        onInterstitialAdShowFailed(instanceId, error)
    }

    override fun onInterstitialAdOpened(instanceId: String) {
        val ad = ads[instanceId] ?: return
        ad.listener?.onAdShown(ad)
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
        onInterstitialAdOpened(instanceId)
    }

    override fun onInterstitialAdClosed(instanceId: String) {
        val ad = ads.remove(instanceId) ?: return
        ad.listener?.onAdClosed(ad)
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
        onInterstitialAdClosed(instanceId)
    }

    override fun onInterstitialAdClicked(instanceId: String) {
        val ad = ads[instanceId] ?: return
        ad.listener?.onAdClicked(ad)
    }

    override fun onRewardedVideoAdClicked(instanceId: String) {
        onInterstitialAdClicked(instanceId)
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
        val ad = ads[instanceId] ?: return
        ad.listener?.onUserEarnedReward(ad)
    }
}
