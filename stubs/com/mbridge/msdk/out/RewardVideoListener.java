package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's rewarded video listener (the SDK is not served, and its ads are not rebuilt): a load's result, the show and the close, with whether the video earned its reward. */
public interface RewardVideoListener {
    void onVideoLoadSuccess(MBridgeIds ids);

    void onVideoLoadFail(MBridgeIds ids, String message);

    void onAdShow(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, boolean rewarded);
}
