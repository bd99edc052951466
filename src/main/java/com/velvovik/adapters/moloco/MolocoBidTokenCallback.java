/*
 * Passes a Moloco bid token, or an error built from the error type's description, to the mediation
 * BidResultTarget.
 */
package com.velvovik.adapters.moloco;

import com.velvovik.mediation.core.BidResultTarget;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import errors.AdError2;

public final class MolocoBidTokenCallback implements MolocoBidTokenListener {

    public final BidResultTarget listener;

    public MolocoBidTokenCallback(BidResultTarget listener) {
        this.listener = listener;
    }

    @Override
    public void onBidTokenResult(String s, MolocoAdError.ErrorType errorType) {
        // A non-null error type takes precedence, and the token is forwarded only when no error
        // type is given, even if the token itself is null.
        if (errorType != null) {
            AdError2 error = new AdError2(errorType.getDescription());
            listener.reportError(error);
        } else {
            listener.onSignalsCollected(s);
        }
    }
}
