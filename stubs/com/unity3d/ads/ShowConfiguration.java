package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's show settings (not served): none are kept. */
public final class ShowConfiguration {
    public static final class Builder {
        public ShowConfiguration build() {
            return new ShowConfiguration();
        }
    }
}
