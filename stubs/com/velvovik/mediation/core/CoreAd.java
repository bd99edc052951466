package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's loaded ad (its file is missing; the SDK is not rebuilt): what the contents ask of it. */
public interface CoreAd {
    boolean isExpired();

    String getSourceName();

    AdExtras getExtras();

    void destroy();

    void setListener(Object listener);
}
