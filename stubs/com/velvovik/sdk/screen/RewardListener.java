// Stand-in for the ad network SDK's reward callback (not served).
package com.velvovik.sdk.screen;

public interface RewardListener {
    void onReward(com.velvovik.sdk.a_2 ad);
}
