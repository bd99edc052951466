package admob;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

/** Stand-in for the AdMob custom event's interstitial holder (not in the tree): Google's load callback, what it answered, and the loaded Pangle ad. */
public class InterstitialHolder {
    public MediationAdLoadCallback<InterstitialHolder, Object> interstitialLoadCallback;
    public Object interstitialAdCallback;
    public com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd interstitialAd;
}
