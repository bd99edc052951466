package com.startapp.sdk.ads.interstitials;

/** Stand-in for the Start.io SDK's fullscreen ad screen (not served; no ad is shown): the activity its adapter names. */
public class OverlayActivity extends android.app.Activity {
}
