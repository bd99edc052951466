package com.applovin.impl.adview;

/**
 * Stand-in for the in-tree SDK's ad format helper (its file is missing; the SDK is not rebuilt): a format's index
 * (the same as w_2.g: 0 banner, 1 interstitial, 2 rewarded, 3 medium rectangle) and its log tag.
 */
public final class AdFormatUtils {
    private static final String[] TAGS = {"Banner", "Interstitial", "Rewarded", "MREC"};

    private AdFormatUtils() {
    }

    public static int toIndex(int format) {
        return w_2.g(format);
    }

    public static String getTag(int format) {
        return TAGS[toIndex(format)];
    }
}
