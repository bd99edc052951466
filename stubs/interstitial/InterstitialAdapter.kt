package interstitial

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback

/** Stand-in for a mediation adapter's interstitial ad under the name the tree uses (an ad service, not rebuilt): the callback it reports to. */
open class InterstitialAdapter {
    @JvmField var adCallback: MediationInterstitialAdCallback? = null
}
