package com.talmevex.adsdk.inner.landing;

/** Stand-in for the in-tree ad SDK's landing page request (the rest of the SDK is not served): the screen that opens it, whether it opens by itself, the ad view's height and its size mode. */
public class LandingPageRequest {
    public final Class<?> activityClass;
    public final int autoOpenFlag;
    public final int height;
    public final int sizeMode;

    public LandingPageRequest(Class<?> activityClass, int autoOpenFlag, int height, int sizeMode) {
        this.activityClass = activityClass;
        this.autoOpenFlag = autoOpenFlag;
        this.height = height;
        this.sizeMode = sizeMode;
    }
}
