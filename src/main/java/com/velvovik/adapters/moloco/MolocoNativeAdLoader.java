/*
 * Drives a single Moloco native ad load and turns its result into a MolocoNativeAd for the loader.
 * invoke receives either the created native ad, which is stored and loaded with this object as the
 * listener, or a creation error, which is mapped and reported. onAdLoadSuccess checks the stored
 * ad and its assets and reports an error if either is null. Otherwise it wraps them, sets the
 * creative id and passes the wrapper to the loader. loadListener is cleared at the first outcome,
 * so the loader hears at most one.
 */
package com.velvovik.adapters.moloco;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.AdRequestParams;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;

import kotlin.Unit;

import errors.AdError2;

import kotlin.jvm.functions.Function2;

public final class MolocoNativeAdLoader implements
        ContentEvent, AdLoad.Listener, Function2 {

    public final String adUnitId;
    public AdRequestParams loadListener;
    /**
     * Set in invoke and read in onAdLoadSuccess, so the load callback must follow a successful
     * creation.
     */
    public NativeAd nativeAd;

    public MolocoNativeAdLoader(AdRequestParams loadListener, String adUnitId) {
        this.adUnitId = adUnitId;
        this.loadListener = loadListener;
    }

    @Override
    public Object invoke(Object value, Object error) {
        NativeAd ad = (NativeAd) value;
        MolocoAdError.AdCreateError createError = (MolocoAdError.AdCreateError) error;

        if (ad == null) {
            AdRequestParams loadListener = this.loadListener;
            if (loadListener != null) {
                AdError2 cause = MolocoErrorMapper.mapCreateError(createError);
                ((BaseAdLoader) loadListener).reportError(cause);
            }
            // Cleared even when no loader was waiting, so no later callback can report again.
            this.loadListener = null;
        } else {
            this.nativeAd = ad;
            ad.load(adUnitId, this);
        }

        return Unit.INSTANCE;
    }

    @Override
    public void onAdLoadSuccess(MolocoAd ad) {
        AdRequestParams loadListener = this.loadListener;
        // Ignores a success that arrives after an outcome has already been reported.
        if (loadListener == null) return;
        this.loadListener = null;

        NativeAd nativeAd = this.nativeAd;
        if (nativeAd == null) {
            AdError2 cause = new AdError2(0, "Moloco native ad is null");
            ((BaseAdLoader) loadListener).reportError(cause);
            return;
        }
        NativeAd.Assets assets = nativeAd.getAssets();
        if (assets == null) {
            // The two failures use different codes, 0 and 10, so a missing ad can be told apart
            // from missing assets.
            AdError2 cause = new AdError2(10, "Moloco native assets are null");
            ((BaseAdLoader) loadListener).reportError(cause);
            return;
        }

        MediationAd mediationAd = new MolocoNativeAd(nativeAd, assets);
        // The creative id comes from the ad passed to this callback, not from the stored native
        // ad.
        mediationAd.setCreativeId(ad.getCreativeId());
        ((BaseAdLoader) loadListener).onContentLoaded(mediationAd, null);
    }

    @Override
    public void onAdLoadFailed(MolocoAdError error) {
        AdRequestParams loadListener = this.loadListener;
        if (loadListener != null) {
            ((BaseAdLoader) loadListener).reportError(MolocoErrorMapper.mapError(error));
        }
        this.loadListener = null;
    }
}
