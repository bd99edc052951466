/*
 * Adapts Moloco's interstitial load callbacks to the mediation interstitial listener. Each outcome
 * is logged, and a Moloco error becomes a mediation error type, code and description.
 */
package com.ironsource.adapters.moloco.interstitial

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

internal class MolocoInterstitialLoadListener(private val listener: InterstitialAdListener) : AdLoad.Listener {

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        // The reported code comes from the error's type, not from a field of the error itself.
        val errorCode = molocoAdError.errorType.errorCode
        IronLog.ADAPTER_CALLBACK.error(String.format("Failed to load, errorCode = %s, errorMessage = %s", errorCode, molocoAdError.description))
        // Only AD_LOAD_FAILED is reported as no fill; every other Moloco error type is reported as
        // internal.
        val errorType = if (molocoAdError.errorType == MolocoAdError.ErrorType.AD_LOAD_FAILED) {
            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
        } else {
            AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        }
        listener.onAdLoadFailed(errorType, errorCode, molocoAdError.description)
    }

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        // The loaded MolocoAd is not passed on; success carries no payload.
        listener.onAdLoadSuccess()
    }
}
