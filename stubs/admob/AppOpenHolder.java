package admob;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

/** Stand-in for the AdMob custom event's appOpen holder (not in the tree): Google's load callback, what it answered, and the loaded Pangle ad. */
public class AppOpenHolder {
    public MediationAdLoadCallback<AppOpenHolder, Object> appOpenLoadCallback;
    public Object appOpenAdCallback;
    public com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd appOpenAd;
}
