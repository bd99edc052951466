package com.velvovik.mediation.core;

import com.velvovik.mediation.api.MediationAdListener;

/**
 * Stand-in for the in-tree SDK's loaded ad (its file is missing; the SDK is not rebuilt): the unit and network it
 * came from, its price, its extras and the listener of its events, as each network's ad provides them.
 */
public interface CoreAd {
    String getUnitId();

    void setUnitId(String unitId);

    int getSourceId();

    void setSourceId(int sourceId);

    double getCostPerMille();

    void setCostPerMille(double costPerMille);

    int getRevenuePrecision();

    void setRevenuePrecision(int precision);

    String getCreativeId();

    void setCreativeId(String creativeId);

    AdExtras getExtras();

    void setExtras(AdExtras extras);

    MediationAdListener getListener();

    void setListener(MediationAdListener listener);

    /** The network's name for the log. */
    String getSourceName();

    boolean isExpired();

    void destroy();
}
