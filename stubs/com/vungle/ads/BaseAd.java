package com.vungle.ads;

/**
 * Stand-in for the Vungle SDK's ad (not served, not rebuilt): the network is not reached here, so a load reports to
 * the listener that it failed.
 */
public abstract class BaseAd {
    public final String placementId;
    public BaseAdListener adListener;
    public String creativeId;

    protected BaseAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener listener) {
        adListener = listener;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public void load(String adMarkup) {
        BaseAdListener listener = adListener;
        if (listener != null) listener.onAdFailedToLoad(this, new VungleError(10001, "Vungle is not available"));
    }
}
