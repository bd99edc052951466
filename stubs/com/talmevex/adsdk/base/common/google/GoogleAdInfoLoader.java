package com.talmevex.adsdk.base.common.google;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.talmevex.adsdk.base.common.AdvertisingInfo;

/** Stand-in for the in-tree ad SDK's Google advertising id reader (the rest of the SDK is not served): reads it through the served Play services client; without Play services the id is empty. */
public final class GoogleAdInfoLoader {
    private GoogleAdInfoLoader() {
    }

    public static AdvertisingInfo load(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdvertisingInfo(info.getId(), String.valueOf(info.isLimitAdTrackingEnabled()));
        } catch (Exception | Error e) {
            return new AdvertisingInfo("", "");
        }
    }
}
