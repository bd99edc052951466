package com.dravivan.sdk.ad.video;

import com.dravivan.sdk.ad.utils.error.Error;

/** Stand-in for the dravivan ad SDK's rewarded video listener (not in the tree): a video's start, end and failures; each does nothing unless overridden. */
public class RewardedVideoListener {
    public void onRewardedVideoAdStarted(String blockId) {
    }

    public void onRewardedVideoAdCompleted(String blockId) {
    }

    public void onRewardedVideoAdLoadFailed(String blockId, Error error) {
    }

    public void onRewardedVideoAdShowFailed(String blockId, Error error) {
    }
}
