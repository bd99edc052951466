package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's RewardedInterstitialAd (not served, not rebuilt): the fullscreen ad object its create callback hands over. */
interface RewardedInterstitialAd : FullscreenAd
