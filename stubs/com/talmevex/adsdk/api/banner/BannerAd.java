package com.talmevex.adsdk.api.banner;

import com.talmevex.adsdk.api.base.Ad;

/** Stand-in for the in-tree ad SDK's banner ad (the rest of the SDK is not served): an ad shown in a view of its size. */
public interface BannerAd extends Ad {
    int getWidth();

    int getHeight();

    /** The view the banner shows in; an ad that makes none has none. */
    default android.view.View adView() {
        return null;
    }
}
