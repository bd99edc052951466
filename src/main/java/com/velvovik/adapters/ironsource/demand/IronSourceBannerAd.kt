package com.velvovik.adapters.ironsource.demand

import adapterutil.toAdError
import android.app.Activity
import android.view.View
import com.velvovik.internal.content.banner.BannerContent
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.mediation.core.BaseLayer
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.ViewProvider
import com.velvovik.mediation.api.MediationAdListener
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.logger.IronSourceError
import errors.AdError2

/**
 * Every callback is ignored unless its instance ID equals this ad's unitId.
 */
internal class IronSourceBannerAd(
    callback: MediationAd2,
    activity: Activity
) : BaseLayer(), ViewProvider, ISDemandOnlyBannerListener {

    @JvmField
    var pendingCallback: MediationAd2? = callback
    @JvmField
    val bannerLayout: ISDemandOnlyBannerLayout

    init {
        val config = callback as BannerContent
        val appropriatedSizeConfig: ISBannerSize
        // sizeType 2 maps to RECTANGLE, 1 maps to LARGE, and any other value falls back to the
        // standard BANNER.
        when (config.sizeType) {
            2 -> appropriatedSizeConfig = ISBannerSize.RECTANGLE
            1 -> appropriatedSizeConfig = ISBannerSize.LARGE
            else -> appropriatedSizeConfig = ISBannerSize.BANNER
        }
        bannerLayout = IronSource.createBannerForDemandOnly(activity, appropriatedSizeConfig)
        bannerLayout.layoutParams = config.createLayoutParamsForSizeType()
        bannerLayout.setBannerDemandOnlyListener(this)
        val loader = callback as BaseAdLoader
        // unitId is set before the load starts so that the ID checks in the callbacks already
        // match events that arrive during the load.
        unitId = loader.unitId
        IronSource.loadISDemandOnlyBanner(activity, bannerLayout, loader.unitId)
    }

    override fun createView(ad: MediationAd2, listener: MediationAdListener): View {
        return bannerLayout
    }

    override fun destroy() {
        super.destroy()
        // The instance is destroyed only when the layout is not already destroyed and actually
        // holds a banner view.
        if (!bannerLayout.isDestroyed && bannerLayout.bannerView != null)
            IronSource.destroyISDemandOnlyBanner(unitId)
    }

    override fun onBannerAdLoaded(instanceId: String) {
        if (instanceId != unitId)
            return
        // pendingCallback is cleared after the first result, so a later loaded or failed event
        // reports nothing.
        pendingCallback?.let {
            (it as BannerContent).onContentLoaded(this, null)
        }
        pendingCallback = null
    }

    override fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError?) {
        if (instanceId != unitId)
            return
        pendingCallback?.let {
            (it as BaseAdLoader).reportError(error?.toAdError() ?: AdError2.GENERAL)
        }
        pendingCallback = null
    }

    override fun onBannerAdClicked(instanceId: String) {
        if (instanceId != unitId)
            return
        listener?.onAdClicked(this)
    }

    override fun onBannerAdShown(instanceId: String) {
        if (instanceId != unitId)
            return
        listener?.onAdShown(this)
    }

    override fun onBannerAdLeftApplication(instanceId: String) {}
}
