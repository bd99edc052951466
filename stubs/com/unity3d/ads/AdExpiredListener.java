package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's expiry listener (not served; no ad is shown): an ad that expired before its show. */
public interface AdExpiredListener {
    void onAdExpired(Object ad);
}
