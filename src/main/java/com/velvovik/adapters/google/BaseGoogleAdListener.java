/*
 * Forwards Google Mobile Ads listener callbacks (clicks, load failures, impressions and paid
 * events) into the mediation layer's own listener and reporting calls. Subclasses fill the public
 * fields. Clicks, impressions and paid events go through mediationAd and are dropped while it is
 * null. A load failure goes first to the pending request in adUnit and only falls back to the
 * mediation ad's listener when no request is pending. The bridge held through setBridge and
 * getBridge is the one AdapterHelper.applyResponseInfo reads and then detaches.
 */
package com.velvovik.adapters.google;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.adapters.google.core.BridgeAware;
import com.velvovik.adapters.google.core.GoogleAdBridge;
import com.velvovik.adapters.google.wrapper.GoogleMediationBridge;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.MediationAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public abstract class BaseGoogleAdListener extends AdListener implements OnPaidEventListener, BridgeAware {

    /**
     * Pending load request, or null once a failure has been reported to it. onAdFailedToLoad casts
     * it to BaseAdLoader, so any non-null value must be of that type.
     */
    public AdRequest2 adUnit;
    public MediationAd mediationAd;
    public GoogleAdBridge bridge;
    public GoogleMediationBridge adWrapper;

    @Override
    public final void setBridge(@Nullable GoogleAdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final GoogleAdBridge getBridge() {
        return bridge;
    }

    @Override
    public final void onAdClicked() {
        // Reading the field once into a local means the null check and the listener call use the
        // same reference even if the field is reassigned meanwhile.
        MediationAd mediationAd = this.mediationAd;
        if (mediationAd != null) {
            MediationAdListener listener = mediationAd.getListener();
            if (listener != null) {
                listener.onAdClicked(mediationAd);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        AdRequest2 mediationRequest = adUnit;
        if (mediationRequest != null) {
            // Clearing the request before reporting means a second failure callback goes to the
            // ad's listener instead of reporting to the same loader twice.
            adUnit = null;
            BaseAdLoader adLoader = (BaseAdLoader) mediationRequest;
            adLoader.reportError(ActionRequest.toAdError(error));
            return;
        }

        MediationAd mediationAd = this.mediationAd;
        if (mediationAd != null) {
            MediationAdListener listener = mediationAd.getListener();
            if (listener != null) {
                listener.onAdFailed(mediationAd, ActionRequest.toAdError(error));
            }
        }
    }


    @Override
    public final void onAdImpression() {
        MediationAd mediationAd = this.mediationAd;
        if (mediationAd != null) {
            ActionRequest.reportImpression(mediationAd, adWrapper);
        }
    }

    @Override
    public final void onPaidEvent(@NonNull AdValue value) {
        MediationAd mediationAd = this.mediationAd;
        if (mediationAd != null) {
            ActionRequest.reportPaidEvent(mediationAd, value, adWrapper);
        }
    }

}
