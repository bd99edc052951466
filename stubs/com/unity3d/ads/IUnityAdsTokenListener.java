package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's bidding token callback (not served). */
public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
