package com.velvovik.mediation.core;

/**
 * Stand-in for the in-tree SDK's ad base that each network's ad extends (its file is missing; the SDK is not
 * rebuilt): a loaded ad, and whether its single use is finished.
 */
public abstract class MediationAd implements CoreAd, ContentEvent {
    public boolean finished;
    /** The view the ad shows in, until its impression is counted (ImpressionTracker). */
    public android.view.View view;

    /** What a network's ad reports through the SDK's calls: its unit, source, price, creative, extras and listener. */
    private String unitId = "";
    private int sourceId;
    private double costPerMille;
    private int revenuePrecision;
    private String creativeId;
    private AdExtras extras;
    private com.velvovik.mediation.api.MediationAdListener listener;

    @Override public String getUnitId() { return unitId; }
    @Override public void setUnitId(String unitId) { this.unitId = unitId; }
    @Override public int getSourceId() { return sourceId; }
    @Override public void setSourceId(int sourceId) { this.sourceId = sourceId; }
    @Override public double getCostPerMille() { return costPerMille; }
    @Override public void setCostPerMille(double costPerMille) { this.costPerMille = costPerMille; }
    @Override public int getRevenuePrecision() { return revenuePrecision; }
    @Override public void setRevenuePrecision(int precision) { this.revenuePrecision = precision; }
    @Override public String getCreativeId() { return creativeId; }
    @Override public void setCreativeId(String creativeId) { this.creativeId = creativeId; }
    @Override public AdExtras getExtras() { return extras; }
    @Override public void setExtras(AdExtras extras) { this.extras = extras; }
    @Override public com.velvovik.mediation.api.MediationAdListener getListener() { return listener; }
    @Override public void setListener(com.velvovik.mediation.api.MediationAdListener listener) { this.listener = listener; }
    @Override public String getSourceName() { return getClass().getSimpleName(); }
    @Override public boolean isExpired() { return false; }

    /** The extras of the ad that served, under the name the Google bridge sets them. */
    public void setInformation(AdExtras extras) {
        setExtras(extras);
    }

    /** The AppLovin bridge's form: the source, price, precision, creative and extras of the core ad that served. */
    public void setInformation(CoreAd ad) {
        setSourceId(ad.getSourceId());
        setCostPerMille(ad.getCostPerMille());
        setRevenuePrecision(ad.getRevenuePrecision());
        setCreativeId(ad.getCreativeId());
        setExtras(ad.getExtras());
    }

    /** The ad is finished: its listener hears no more. */
    @Override public void destroy() {
        finished = true;
        listener = null;
    }

    /** The ad's view was seen on screen (ImpressionTracker): a network's ad reports its impression here. */
    /** The ad's view counts its own impressions (the network reports them). */
    public void overrideImpressionHandling(android.view.View view) {
        this.view = view;
    }

    public void onViewImpression(android.view.View view) {
    }
}
