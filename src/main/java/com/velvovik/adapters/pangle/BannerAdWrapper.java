/*
 * Wraps a loaded Pangle banner as a MediationAd that supplies its own view and forwards Pangle
 * interaction events. createView makes this wrapper the banner's interaction listener and sizes
 * the banner view from the load request. After that, onAdShowed and onAdClicked notify whichever
 * listener the base class currently holds. destroy releases the base state first and then the
 * Pangle ad.
 */
package com.velvovik.adapters.pangle;

import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerLoadRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ViewProvider;

public final class BannerAdWrapper extends MediationAd implements ViewProvider, PAGBannerAdInteractionListener {

    @NonNull
    public final PAGBannerAd bannerAd;

    public BannerAdWrapper(@NonNull PAGBannerAd bannerAd) {
        super();
        this.bannerAd = bannerAd;
    }

    @NonNull
    @Override
    public View createView(@NonNull BannerLoadRequest settings,
                           @NonNull MediationAdListener listener) {
        PAGBannerAd pangle = bannerAd;
        // The listener is registered here rather than in the constructor, so shown and click
        // events are only forwarded once a view has been requested.
        pangle.setAdInteractionListener(this);

        View bannerView = pangle.getBannerView();
        // The settings must be a BannerContent, because the layout params come from its clamped
        // size.
        bannerView.setLayoutParams(((BannerContent) settings).createLayoutParamsClamped());
        return bannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        bannerAd.destroy();
    }

    @Override
    public void onAdShowed() {
        MediationAdListener listener = getListener();
        // Events that arrive while no listener is attached are dropped.
        if (listener != null)
            listener.notifyShown(this);
    }

    @Override
    public void onAdClicked() {
        MediationAdListener listener = getListener();
        if (listener != null)
            listener.notifyClicked(this);
    }

    @Override
    public void onAdDismissed() {
    }
}
