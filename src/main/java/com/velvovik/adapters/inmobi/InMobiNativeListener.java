/*
 * Relays InMobi native ad events to the core. Full-screen display, full-screen dismiss, impression
 * and click go to the listener of coreNative, the ad built by the last successful load, and are
 * dropped until one exists. Load results go to fetchCallback, which is cleared when used so a
 * request receives only one result.
 */
package com.velvovik.adapters.inmobi;

import androidx.annotation.NonNull;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.AdRequestParams;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

public final class InMobiNativeListener extends NativeAdEventListener implements ContentEvent {

    public InMobiNativeAd coreNative;
    /**
     * The request waiting for a load result. Both result paths cast it to BaseAdLoader.
     */
    public AdRequestParams fetchCallback;

    @Override
    public void onAdFullScreenDisplayed(@NonNull InMobiNative ad) {
        MediationAd coreAd = coreNative;
        if (coreAd != null) {
            MediationAdListener listener = coreAd.getListener();
            if (listener != null) {
                listener.onAdDisplayed(coreAd);
            }
        }
    }

    @Override
    public void onAdFullScreenDismissed(@NonNull InMobiNative ad) {
        MediationAd coreAd = coreNative;
        if (coreAd != null) {
            MediationAdListener listener = coreAd.getListener();
            if (listener != null) {
                listener.onAdDismissed(coreAd);
            }
        }
    }

    @Override
    public void onAdImpression(@NonNull InMobiNative ad) {
        MediationAd coreAd = coreNative;
        if (coreAd != null) {
            MediationAdListener listener = coreAd.getListener();
            if (listener != null) {
                listener.onAdImpression(coreAd);
            }
        }
    }

    @Override
    public void onAdClicked(@NonNull InMobiNative ad) {
        MediationAd coreAd = coreNative;
        if (coreAd != null) {
            MediationAdListener listener = coreAd.getListener();
            if (listener != null) {
                listener.onAdClicked(coreAd);
            }
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiNative nativeAd,
                               @NonNull InMobiAdRequestStatus error) {
        AdRequestParams callback = fetchCallback;
        if (callback != null) {
            ((BaseAdLoader) callback).reportError(InMobiStatusMapper.toAdError(error));
        }
        // Unlike the banner listener, a failure leaves coreNative in place, so events for an
        // earlier loaded ad still arrive.
        fetchCallback = null;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiNative nativeAd,
                                  @NonNull AdMetaInfo info) {
        AdRequestParams callback = fetchCallback;
        if (callback == null) {
            return;
        }
        // Cleared before the ad is built, so a repeated success stops at the null check above.
        fetchCallback = null;
        InMobiNativeAd ad = new InMobiNativeAd(nativeAd);
        InMobiStatusMapper.bindAd(info, ad, callback);
        // Stored before onContentLoaded, so events fired once the content is handed over reach its
        // listener.
        coreNative = ad;
        ((BaseAdLoader) callback).onContentLoaded(ad, null);
    }
}
