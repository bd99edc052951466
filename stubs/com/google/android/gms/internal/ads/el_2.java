package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ad format kinds (a shrunk name no jar has). */
public enum el_2 {
    AD_FORMAT_TYPE_UNSPECIFIED, BANNER, INTERSTITIAL, NATIVE_APP_INSTALL, REWARD_BASED_VIDEO_AD
}
