package com.talmevex.adsdk.inner.landing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the in-tree ad SDK's click-through (the rest of the SDK is not served): opens the deep link, else
 * the landing URL, in the app that handles it, and describes the outcome.
 */
public final class LandingFactory {
    private LandingFactory() {
    }

    public static LandingInfo create(Context context, String deepLink, String landingUrl, int source, String trackingUrl, Object ad) {
        LandingInfo info = new LandingInfo();
        info.deepLink = deepLink;
        info.url = TextUtils.isEmpty(deepLink) ? landingUrl : deepLink;
        info.urlType = TextUtils.isEmpty(deepLink) ? 1 : 2;
        info.landingUrl = info.urlType;
        info.source = String.valueOf(source);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            info.success = true;
            info.resultType = "open";
        } catch (Exception e) {
            info.success = false;
            info.resultType = "none";
        }
        return info;
    }
}
