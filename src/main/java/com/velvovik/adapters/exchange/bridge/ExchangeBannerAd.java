/*
 * Wraps one BannerView for one bid response so the mediation layer can load, show and destroy it
 * as a banner ad. The constructor settles the size and layout of the view. load then renders the
 * bid's markup into that view as video or static content, createView hands the same view out for
 * display, and destroy releases it. The view and the bid response are fixed per instance, so each
 * bid needs a new object.
 */
package com.velvovik.adapters.exchange.bridge;

import android.app.Activity;
import android.app.Application;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import app.worlds.CommonUtils;

import com.velvovik.adapters.exchange.api.exceptions.ExchangeException;
import com.velvovik.adapters.exchange.api.rendering.BannerView;
import com.velvovik.adapters.exchange.configuration.AdConfig;
import com.velvovik.adapters.exchange.rendering.bidding.BidResponse;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.ClickableAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.ViewProvider;

import ads.AdSize2;

public final class ExchangeBannerAd extends MediationAd implements ViewProvider, ClickableAd {

    public final BannerView exchangeView;
    public final BidResponse biddingConfig;

    public MediationAd2 adContent;

    public ExchangeBannerAd(MediationAd2 adContent, BidResponse biddingConfig) {
        this.adContent = adContent;
        this.biddingConfig = biddingConfig;
        final AdConfig adConfig = new AdConfig();
        this.exchangeView = new BannerView(Logger2.contextService.getApplication(), adConfig);
        // The size falls back to the requested banner size only when both bid dimensions are 0.
        // For example, a 0x0 bid on a 320x50 request becomes 320x50, while a 300x0 bid keeps its
        // zero height. The fallback writes into the bid response object itself.
        if (biddingConfig.width == 0 && biddingConfig.height == 0) {
            AdSize2 adSize = ((BannerContent) adContent).size;
            biddingConfig.width = adSize.width;
            biddingConfig.height = adSize.height;
        }
        Application context = Logger2.contextService.getApplication();
        // Width and height stay in dp on the bid and are converted to pixels only for the layout
        // params.
        exchangeView.setLayoutParams(new ViewGroup.LayoutParams(
                CommonUtils.dpToPx(context, biddingConfig.width),
                CommonUtils.dpToPx(context, biddingConfig.height)
        ));
        adConfig.size = new Size(biddingConfig.width, biddingConfig.height);
        adConfig.placement = 1;
    }

    @Override
    public final void load(AdRequest2 adRequest) {
        // The request is taken as the loader that will receive results, and it replaces the
        // content passed to the constructor.
        this.adContent = (MediationAd2) (BaseAdLoader) adRequest;
        Activity activity = Logger2.contextService.getActivity();
        BannerView bannerView = this.exchangeView;
        if (activity != null) {
            bannerView.setActivityForVideo(activity);
        }
        BidResponse biddingConfig = this.biddingConfig;
        // The callback is assigned before either render call, so any callback made while rendering
        // already reaches this ad.
        bannerView.callback = this;

        try {
            if (biddingConfig.vast) {
                bannerView.renderVideo(biddingConfig);
            } else {
                bannerView.renderStatic(biddingConfig);
            }
        } catch (ExchangeException e) {
            bannerView.handleError(e);
        }
    }

    @Override
    public final View createView(MediationAd2 adContent, MediationAdListener listener) {
        // The same view instance is returned on every call, and the arguments are not used.
        BannerView adView = this.exchangeView;
        overrideImpressionHandling(adView);
        return adView;
    }

    @Override
    public final void destroy() {
        super.destroy();
        this.exchangeView.release();
    }
}
