/*
 * Waits for a Vungle native ad to load and hands it to the request as a StartAppNativeContent.
 * Both loadCallback and nativeAd must be set before the load completes. On success or failure both
 * are cleared, so the request settles once. After success the new content object becomes the ad's
 * listener, so every other event here is ignored.
 */
package com.velvovik.adapters.vungle;

import com.velvovik.adapters.startio.StartAppNativeContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.AdRequestParams;
import com.velvovik.mediation.core.ContentEvent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;

public final class VungleNativeAd implements ContentEvent, BaseAdListener {

    public AdRequestParams loadCallback;
    public NativeAd nativeAd;

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        AdRequestParams callback = loadCallback;
        NativeAd ad = nativeAd;
        // If either field is missing, the load result is dropped and nothing is reported.
        if (callback == null || ad == null) return;

        loadCallback = null;
        nativeAd = null;

        StartAppNativeContent mediation = new StartAppNativeContent(ad);
        mediation.setCreativeId(ad.getCreativeId());
        // Rebinding the listener moves later click, impression and play events to the content
        // object.
        ad.setAdListener(mediation);

        ((BaseAdLoader) callback).onContentLoaded(mediation, null);
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        AdRequestParams callback = loadCallback;
        if (callback != null) {
            ((BaseAdLoader) callback).reportError(c_2.d0(vungleError));
        }
        loadCallback = null;
        nativeAd = null;
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
        // Nothing it`s load event only.
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        // Nothing it`s load event only.
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        // Nothing it`s load event only.
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
        // Nothing it`s load event only.
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        // Nothing it`s load event only.
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
        // Nothing it`s load event only.
    }
}
