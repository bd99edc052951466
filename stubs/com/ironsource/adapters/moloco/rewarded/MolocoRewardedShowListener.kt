package com.ironsource.adapters.moloco.rewarded

import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

/** Stand-in for ironSource's Moloco rewarded show listener (not served, not rebuilt): the ad's show events handed on to the LevelPlay listener. */
internal class MolocoRewardedShowListener(private val listener: RewardedVideoAdListener) : AdShowListener {
    override fun onAdShowSuccess(molocoAd: MolocoAd) = listener.onAdOpened()

    override fun onAdShowFailed(molocoAdError: MolocoAdError) = listener.onAdShowFailed(molocoAdError.errorType.errorCode, molocoAdError.description)

    override fun onAdClicked(molocoAd: MolocoAd) {}

    override fun onAdHidden(molocoAd: MolocoAd) = listener.onAdClosed()
}
