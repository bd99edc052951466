package com.velvovik.adapters.ironsource.demand

import com.ironsource.mediationsdk.IronSource
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.AdLoadListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.ScreenAdShowable

/**
 * Stand-in for the in-tree SDK's ironSource demand-only fullscreen ad (its file is missing; the SDK is not rebuilt):
 * an instance of the loader's format (rewarded for the rewarded format, 2), its pending load, and its show through
 * ironSource; the events come back through `IronSourceFullscreenListener`.
 */
class IronSourceFullscreenAd(manager: AdLoadListener) : MediationAd(), ScreenAdShowable {
    @JvmField var loadCallback: AdLoadListener? = manager
    @JvmField val isRewarded = (manager as BaseAdLoader).adType == 2

    override fun showScreen(listener: MediationAdListener) {
        if (isRewarded) IronSource.showISDemandOnlyRewardedVideo(unitId)
        else IronSource.showISDemandOnlyInterstitial(unitId)
    }
}
