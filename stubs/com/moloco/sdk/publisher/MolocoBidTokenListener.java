package com.moloco.sdk.publisher;

/** Stand-in for the Moloco SDK's bid token callback (not served). */
public interface MolocoBidTokenListener {
    void onBidTokenResult(String bidToken, MolocoAdError.ErrorType errorType);
}
