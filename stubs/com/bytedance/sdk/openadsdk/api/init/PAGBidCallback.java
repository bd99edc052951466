package com.bytedance.sdk.openadsdk.api.init;

/** Stand-in for the Pangle SDK's bidding token callback (not served). */
public interface PAGBidCallback {
    void onBiddingTokenCollected(String biddingToken);

    void onBiddingTokenFailed(PAGBidError error);
}
