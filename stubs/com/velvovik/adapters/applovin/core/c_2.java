package com.velvovik.adapters.applovin.core;

import android.os.Bundle;

import com.velvovik.mediation.core.CoreAd;

/**
 * Stand-in for the in-tree mediation SDK's AppLovin bridge helper under a shrunk name (not rebuilt; the bridge base,
 * AppLovinBaseBridge, is not built yet): the extras of a loaded ad, its creative id, or none.
 */
public final class c_2 {
    private c_2() {
    }

    public static Bundle b(CoreAd ad) {
        String creativeId = ad.getCreativeId();
        if (creativeId == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("creative_id", creativeId);
        return bundle;
    }
}
