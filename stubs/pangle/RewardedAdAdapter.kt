package pangle

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback

/** Stand-in for the Pangle mediation adapter's rewarded ad under the name the tree uses (an ad service, not rebuilt): the callback it reports to. */
open class RewardedAdAdapter {
    @JvmField var callback: MediationRewardedAdCallback? = null
}
