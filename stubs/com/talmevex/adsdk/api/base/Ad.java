package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's public ad type (the rest of the SDK is not served): a loaded ad, ordered against others, with its bid, expiry, listener and release. */
@SuppressWarnings("rawtypes")
public interface Ad extends Comparable {
    AdBid getBid();

    boolean hasExpired();

    void setAdListener(AdListener listener);

    void destroy();

    /** The creative the ad shows; none known. */
    default String getCreativeId() {
        return null;
    }
}
