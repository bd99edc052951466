package com.talmevex.adsdk.api.base;

import com.talmevex.adsdk.inner.config.AdConfig;

/**
 * Stand-in for the in-tree ad SDK's ad kinds (the rest of the SDK is not served). Formats: 1 banner, 2 interstitial,
 * 3 rewarded, 4 native (2 and 3 fill the screen). Creative (adx) types: "1" HTML, "2" video, "3" native. Ad types 2 and 4
 * carry media.
 */
public final class AdTypes {
    private AdTypes() {
    }

    public static boolean isFullScreen(int format) {
        return format == 2 || format == 3;
    }

    public static boolean isVideo(String adxType) {
        return "2".equals(adxType);
    }

    public static boolean isHtml(AdConfig config) {
        return config != null && "1".equals(config.getAdxType());
    }

    public static boolean isMedia(int adType) {
        return adType == 2 || adType == 4;
    }

    public static boolean supportsMraid(AdConfig config) {
        return isHtml(config);
    }

    public static boolean needsDefaultMode(int adType) {
        return !isMedia(adType);
    }
}
