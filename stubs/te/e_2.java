package te;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/** Stand-in for the Audience Network mediation adapter's native ad under a shrunk name that no jar has: the callback
 * it reports the ad's events to (u), once the ad is loaded. */
public class e_2 {
    public MediationNativeAdCallback u;
}
