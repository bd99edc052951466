/*
 * Forwards Moloco's rewarded load outcome to the mediation rewarded video listener. A failure is
 * logged and mapped: AD_LOAD_FAILED is reported as no fill and any other type as internal. A
 * success is forwarded without the ad object.
 */
package com.ironsource.adapters.moloco.rewarded

import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

internal class MolocoRewardedLoadListener(private val listener: RewardedVideoAdListener) : AdLoad.Listener {

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        // The code sent upward comes from the error type, so errors of the same type report the
        // same code.
        val errorCode = molocoAdError.errorType.errorCode
        IronLog.ADAPTER_CALLBACK.error(String.format("Failed to load, errorCode = %s, errorMessage = %s", errorCode, molocoAdError.description))
        val errorType = if (molocoAdError.errorType == MolocoAdError.ErrorType.AD_LOAD_FAILED) {
            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
        } else {
            AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        }
        listener.onAdLoadFailed(errorType, errorCode, molocoAdError.description)
    }

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        // The adapter already keeps the ad from creation, so only the success signal is needed
        // here.
        listener.onAdLoadSuccess()
    }
}
