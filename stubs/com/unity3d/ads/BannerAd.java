package com.unity3d.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Unity Ads SDK's banner (not served): an empty view; its expiry listener is kept. */
public class BannerAd {
    private final View view;
    public AdExpiredListener expiredListener;

    public BannerAd(Context context) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }

    public void setOnAdExpired(AdExpiredListener listener) {
        expiredListener = listener;
    }
}
