package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's load listener (not served): the loaded ad, or null with the error. */
public interface LoadListener {
    void onAdLoaded(Object ad, UnityAdsError error);
}
