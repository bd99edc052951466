/*
 * Handles the outcome of creating a Moloco native ad. The ad is checked first, so a non-null ad is
 * stored and loaded even when an error came with it.
 */
package app.mediation.moloco

import com.google.android.gms.ads.AdError
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd

class NativeLoadCallback(private val owner: MatchResultImpl) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val nativeAd = p1 as NativeAd?
        val error = p2 as MolocoAdError.AdCreateError?
        if (nativeAd != null) {
            this.owner.nativeAd = nativeAd
            nativeAd.load(this.owner.bidResponse, this.owner)
        } else {
            // When no ad came back, the SDK error is reported if there is one, and code 103
            // otherwise.
            this.owner.loadCallback.onFailure(if (error != null) AdError(error.errorCode, error.description, "com.moloco.sdk") else AdError(103, "Moloco ad object returned was null.", "com.google.ads.mediation.moloco"))
        }
        return Unit
    }
}
