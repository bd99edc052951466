package mediation;

import com.google.android.gms.ads.mediation.MediationAdCallback;

/** Stand-in for the ads SDK's mediation adapter of a native ad (not in the tree): the callback it reports to. */
public final class NativeAdAdapter {
    public MediationAdCallback adCallback;
}
