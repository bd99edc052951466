package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

/** Stand-in for the Yandex ads SDK's app open ad listener (not served): the show's events, the optional ones ignored unless taken. */
public interface AppOpenAdEventListener {
    void onAdClicked();

    void onAdDismissed();

    default void onAdShown() {
    }

    default void onAdFailedToShow(AdError adError) {
    }

    default void onAdImpression(ImpressionData impressionData) {
    }
}
