/*
 * Shows a Yandex SDK banner as a mediation ad. load builds a fresh BannerAdView and stops if the
 * view cannot be made visible; otherwise it keeps the view and the request and starts the SDK load
 * with this object as event listener. onAdLoaded and onAdFailedToLoad report once to the stored
 * request and clear it. createView later hands out the same view, and destroy detaches and
 * releases it.
 */
package com.velvovik.adapters.yango;

import android.app.Application;
import android.view.View;

import com.applovin.impl.adview.w_2;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.ClickableAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.ViewProvider;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class YangoBannerAd extends MediationAd
        implements
        ViewProvider,
        ClickableAd,
        BannerAdEventListener {

    public MediationAd2 pendingRequest;
    public BannerAdView bannerView;

    @Override
    public final void load(final AdRequest2 adRequest) {
        BaseAdLoader loader = (BaseAdLoader) adRequest;
        MediationAd2 request = (MediationAd2) loader;
        Application application = Logger2.instance.getApplication();
        BannerAdView bannerView = new BannerAdView(application);

        // Visibility is set first so that reading it back on the next lines shows whether the
        // setting took effect.
        bannerView.setVisibility(View.VISIBLE);

        // The view stays hidden when the system blocks ad views
        int visibility = bannerView.getVisibility();
        if (visibility != View.VISIBLE) {
            w_2.s(2, "Ad blocked by OS", loader);
            // Returning here leaves pendingRequest and bannerView unset, so this request gets no
            // load callback from this object.
            return;
        }

        this.pendingRequest = request;
        this.bannerView = bannerView;
        bannerView.setAdSize(YangoAdHelper.toBannerAdSize(request));
        bannerView.setBannerAdEventListener(this);
        bannerView.setLayoutParams(((BannerContent) request).createLayoutParamsClamped());
        bannerView.loadAd(YangoAdHelper.buildAdRequest(adRequest));
    }

    @Override
    public final void destroy() {
        super.destroy();

        // The listener is removed before the view is destroyed, so no SDK event reaches this
        // object afterwards. Nulling the field first makes a second destroy call do nothing.
        BannerAdView bannerView = this.bannerView;
        if (bannerView != null) {
            this.bannerView = null;
            bannerView.setBannerAdEventListener(null);
            bannerView.destroy();
        }
    }

    @Override
    public final View createView(MediationAd2 adRequest, MediationAdListener listener) {
        // Returns the view kept by load, so a successful load must come before this call. Layout
        // params are recomputed from the request passed here.
        View bannerView = this.bannerView;
        bannerView.setLayoutParams(((BannerContent) adRequest).createLayoutParamsClamped());
        return bannerView;
    }

    @Override
    public final void onAdLoaded() {
        BannerAdView bannerView = this.bannerView;
        // The creative id is null when the view has already been destroyed or the SDK supplies no
        // ad info.
        AdInfo adInfo = bannerView != null ? bannerView.getAdInfo() : null;
        String creativeId = adInfo != null ? YangoAdHelper.extractCreativeId(adInfo) : null;
        setCreativeId(creativeId);

        MediationAd2 request = this.pendingRequest;
        if (request != null) {
            ((BannerContent) request).onContentLoaded(this, null);
        }
        this.pendingRequest = null;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        MediationAd2 request = this.pendingRequest;
        if (request != null) {
            YangoAdHelper.reportLoadError(request, adRequestError);
        }
        this.pendingRequest = null;
    }

    @Override
    public final void onAdClicked() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onImpression(ImpressionData impressionData) {
        YangoAdHelper.reportImpressionData(this, impressionData);
    }
}
