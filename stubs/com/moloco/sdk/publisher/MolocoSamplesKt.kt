package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's sample create callbacks (not served, not rebuilt): what each was handed is recorded. */
object MolocoSamplesKt {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun k(ad: RewardedInterstitialAd?, error: MolocoAdError.AdCreateError?): Any? { recorded.add(listOf(ad, error)); return Unit }

    @JvmStatic fun i(ad: NativeAd?, error: MolocoAdError.AdCreateError?): Any? { recorded.add(listOf(ad, error)); return Unit }

    @JvmStatic fun c(ad: InterstitialAd?, error: MolocoAdError.AdCreateError?): Any? { recorded.add(listOf(ad, error)); return Unit }
}
