/*
 * Receives bid tokens through both the Moloco and Unity Ads listener interfaces and passes each,
 * with the ironSource callback fixed at construction, to a static method on the matching adapter.
 */
package app.bidding;

import com.ironsource.adapters.moloco.MolocoAdapter;
import com.ironsource.adapters.unityads.UnityAdsAdapter;
import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.unity3d.ads.IUnityAdsTokenListener;

/**
 * Forwards token result to ironSource
 */
public final class BidTokenForwarder implements MolocoBidTokenListener, IUnityAdsTokenListener {
    public final BiddingDataCallback callback;
    public BidTokenForwarder(BiddingDataCallback callback) {
        this.callback = callback;
    }
    /**
     * Token and error type are passed on unexamined.
     */
    @Override public void onBidTokenResult(String s, MolocoAdError.ErrorType errorType) {
        MolocoAdapter.b(callback, s, errorType);
    }
    @Override public void onUnityAdsTokenReady(String token) {
        UnityAdsAdapter.b(callback, token);
    }
}
