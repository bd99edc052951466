/*
 * Turns a Unity Ads load result for a full-screen ad into a wrapper and delivers it to a one-shot
 * load callback. An InterstitialAd becomes a UnityInterstitialAd, a RewardedAd becomes a
 * UnityRewardedAd, and null or any other type is reported as an error.
 */
package com.velvovik.adapters.unity;

import errors.AdError2;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.AdLoadListener;
import com.velvovik.mediation.core.ContentEvent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.LoadListener;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.UnityAdsError;

public final class UnityLoadListener implements ContentEvent, LoadListener {

    public AdLoadListener loadCallback;

    @Override
    public void onAdLoaded(Object object, UnityAdsError error) {
        AdLoadListener callback = loadCallback;
        if (callback == null) return; // Invalid load callback
        // The callback is cleared before delivery, so only the first result after it is set
        // reaches it.
        loadCallback = null;

        // A null object means a failed load; the callback is cast to BaseAdLoader to report the
        // error, as it is for an unexpected type.
        if (object == null) {
            ((BaseAdLoader) callback).reportError(r1_2.u0(error));
        } else if (object instanceof InterstitialAd) {
            callback.onLoaded(new UnityInterstitialAd((InterstitialAd) object));
        } else if (object instanceof RewardedAd) {
            callback.onLoaded(new UnityRewardedAd((RewardedAd) object));
        } else {
            ((BaseAdLoader) callback).reportError(new AdError2("Loaded not implemented type " + object.getClass().getName()));
        }
    }
}
