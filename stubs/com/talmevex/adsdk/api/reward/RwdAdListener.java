package com.talmevex.adsdk.api.reward;

import com.talmevex.adsdk.api.base.AdListener;

/** Stand-in for the in-tree ad SDK's rewarded ad listener (the rest of the SDK is not served): the reward earned too. */
public interface RwdAdListener extends AdListener {
    void onAdRewarded();
}
