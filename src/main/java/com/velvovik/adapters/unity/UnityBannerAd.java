/*
 * Adapts a Unity Ads banner to the mediation layer. When a load finishes, onAdLoaded keeps the
 * BannerAd, registers this object for expiry and hands itself to the waiting BannerContent
 * request. createView then returns the banner's view, sized by that content. Impression, click,
 * show-failure and expiry callbacks go to whatever getListener returns and are dropped when it
 * returns null. pendingLoad must be set before the load result arrives, and destroy clears both
 * fields so a late result is ignored.
 */
package com.velvovik.adapters.unity;

import android.view.View;

import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.ViewProvider;
import com.velvovik.mediation.api.MediationAdListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.BannerAd;
import com.unity3d.ads.BannerShowListener;
import com.unity3d.ads.LoadListener;
import com.unity3d.ads.UnityAdsError;

public final class UnityBannerAd extends MediationAd
        implements ViewProvider, ContentEvent, BannerShowListener, LoadListener, AdExpiredListener {

    public BannerAd bannerAd;
    public MediationAd2 pendingLoad;

    @Override
    public View createView(MediationAd2 mediation, MediationAdListener listener) {
        BannerAd banner = this.bannerAd;
        // Throws if called before a successful load stored the banner, or after destroy cleared
        // it.
        if (banner == null) throw new NullPointerException();
        View view = banner.getView();
        // The mediation argument is cast to BannerContent, so callers must pass the banner request
        // itself; its clamped layout params size the view.
        view.setLayoutParams(((BannerContent) mediation).createLayoutParamsClamped());
        return view;
    }

    @Override
    public void onImpression(BannerAd bannerAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void onClicked(BannerAd bannerAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onFailedToShow(BannerAd bannerAd, UnityAdsError unityAdsError) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdFailedToShow(this, r1_2.u0(unityAdsError));
    }


    @Override
    public void onAdLoaded(Object object, UnityAdsError unityAdsError) {
        MediationAd2 pending = pendingLoad;
        // Clearing pendingLoad before reporting settles the request once; a repeated or
        // post-destroy result finds null and stops here.
        if (pending == null) return; // No pending Ad load
        pendingLoad = null;

        // A null object means the load failed, and the error argument is reported to the pending
        // request instead.
        BannerAd loaded = (BannerAd) object;
        if (loaded != null) {
            bannerAd = loaded;
            // Expiry is registered only for a banner that actually loaded, so onAdExpired refers
            // to the stored ad.
            loaded.setOnAdExpired(this);
            ((BannerContent) pending).onContentLoaded(this, null);
        } else {
            ((BaseAdLoader) pending).reportError(r1_2.u0(unityAdsError));
        }
    }

    @Override
    public void onAdExpired(Object bannerAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdExpired(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        bannerAd = null;
        pendingLoad = null;
    }
}
