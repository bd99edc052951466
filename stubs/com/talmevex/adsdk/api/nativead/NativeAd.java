package com.talmevex.adsdk.api.nativead;

import com.talmevex.adsdk.api.adview.VideoController;
import com.talmevex.adsdk.api.base.Ad;

/** Stand-in for the in-tree ad SDK's native ad (the rest of the SDK is not served): its assets, its video and its views' binding. */
public interface NativeAd extends Ad {
    enum CreativeType { IMAGE, VIDEO }

    String getTitle();

    String getDescription();

    String getAdvertiser();

    String getCallToAction();

    String getIconImageUrl();

    String getMainImageUrl();

    int getMainImageWidth();

    int getMainImageHeight();

    CreativeType getCreativeType();

    VideoController getVideoController();

    void registerViewForInteraction(NativeAdViewBinder binder);

    void closeAd();
}
