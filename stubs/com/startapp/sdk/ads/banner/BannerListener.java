package com.startapp.sdk.ads.banner;

import android.view.View;

/** Stand-in for the Start.io SDK's banner listener (not served): the banner view's events. */
public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
