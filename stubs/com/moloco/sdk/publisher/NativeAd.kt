package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's NativeAd (not served, not rebuilt): the ad object its create callback hands over, its assets and interaction hooks. */
interface NativeAd : AdLoad, Destroyable {
    val assets: Assets?

    fun setInteractionListener(listener: InteractionListener?)

    fun handleImpression()

    fun handleGeneralAdClick()

    /** The native ad's assets. */
    interface Assets {
        val title: String?
        val description: String?
        val sponsorText: String?
        val callToActionText: String?
        val rating: Float?
        val iconUri: android.net.Uri?
        val mainImageUri: android.net.Uri?
        val mediaView: android.view.View?
    }

    /** The impression and click the SDK handled. */
    interface InteractionListener {
        fun onImpressionHandled()
        fun onGeneralClickHandled()
    }
}
