/*
 * Handles the outcome of creating a Moloco interstitial. A failure goes to the owner's load
 * callback. Otherwise the ad is kept on the owner and loaded with the owner's bid response, with
 * the owner as listener.
 */
package app.mediation.moloco

import com.google.android.gms.ads.AdError
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError

class InterstitialLoadCallback(private val owner: InterstitialAdapter) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val iad = p1 as InterstitialAd?
        val error = p2 as MolocoAdError.AdCreateError?
        if (error != null) {
            // The error is checked before the ad, so it is reported even if an ad object also came
            // back.
            this.owner.loadCallback.onFailure(AdError(error.errorCode, error.description, "com.moloco.sdk"))
            return Unit
        }
        if (iad != null) {
            this.owner.interstitialAd = iad
            iad.load(this.owner.bidResponse, this.owner)
        } else {
            this.owner.loadCallback.onFailure(AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco"))
        }
        return Unit
    }
}
