package app.mediation.moloco

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

/**
 * Stand-in for the Google Mobile Ads mediation adapter's Moloco interstitial ad under the name the tree uses (an ad network
 * adapter, not served, not rebuilt): the bid response it loads, the ad, and the load callback its outcome goes to (it shows nothing itself).
 */
class InterstitialAdapter(@JvmField val bidResponse: String, @JvmField val loadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>) : MediationInterstitialAd, AdLoad.Listener {
    @JvmField var interstitialAd: InterstitialAd? = null

    override fun showAd(context: android.content.Context) {}

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        loadCallback.onSuccess(this)
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        loadCallback.onFailure(com.google.android.gms.ads.AdError(molocoAdError.errorType.errorCode, molocoAdError.description, "com.moloco.sdk"))
    }
}
