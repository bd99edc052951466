package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's show outcome (not served). */
public enum ShowFinishState {
    COMPLETED,
    SKIPPED
}
