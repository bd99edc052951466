package com.google.android.gms.ads;

/**
 * Stand-in for Play services ads' ad listener in its newer form (the served 19.0.1 has it with a failure as an int
 * code): a failure is handed to the newer form as a load error.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int code) {
        onAdFailedToLoad(new LoadAdError(code, "", "com.google.android.gms.ads", null, null));
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
