package app.mediation;

import com.google.android.gms.ads.mediation.MediationAdCallback;

/** Stand-in for the ads SDK's mediation adapter of an app open ad (not in the tree): the callback it reports to. */
public final class MediationHolder {
    public MediationAdCallback callback;
}
