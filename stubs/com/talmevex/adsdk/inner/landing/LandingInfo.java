package com.talmevex.adsdk.inner.landing;

/** Stand-in for the in-tree ad SDK's click-through description (the rest of the SDK is not served): the link kind and deep link of a click, and how its landing page opened. */
public final class LandingInfo {
    public int landingUrl;
    public String deepLink;
    public String url;
    public String source;
    public int urlType;
    public String resultType;
    public boolean success;
    public long startTime = System.currentTimeMillis();
}
