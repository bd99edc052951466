/*
 * Handles the outcome of creating a Moloco rewarded interstitial. A creation error is reported
 * first. Otherwise a non-null ad is kept on the owner and loaded against the owner's bid response,
 * with the owner as listener.
 */
package app.mediation.moloco

import com.google.android.gms.ads.AdError
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd

class RewardedLoadCallback(private val owner: RewardedInterstitialAdapter) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val ad = p1 as RewardedInterstitialAd?
        val p2 = p2 as MolocoAdError.AdCreateError?
        if (p2 != null) {
            this.owner.loadCallback.onFailure(AdError(p2.errorCode, p2.description, "com.moloco.sdk"))
            return Unit
        }
        if (ad != null) {
            this.owner.rewardedAd = ad
            ad.load(this.owner.bidResponse, this.owner)
        } else {
            // This branch is reached only when neither an ad nor an error came back.
            this.owner.loadCallback.onFailure(AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco"))
        }
        return Unit
    }
}
