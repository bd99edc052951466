package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's loadable ad (not served, not rebuilt): a load with the bid response and its listener, and whether it is loaded. */
interface AdLoad {
    val isLoaded: Boolean

    fun load(bidResponse: String, listener: Listener?)

    /** The load's outcome. */
    interface Listener {
        fun onAdLoadSuccess(molocoAd: MolocoAd)

        fun onAdLoadFailed(molocoAdError: MolocoAdError)
    }
}
