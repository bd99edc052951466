/*
 * Creates an InMobi banner and starts loading it in the constructor, linked to a listener that
 * later reports results to the requesting content. The banner sits in a FrameLayout sized from the
 * banner content, with auto refresh and animation turned off. The load path depends on the
 * request: bid markup when it is present, preload for PreloadRequest content, and a plain load
 * otherwise. For a preloaded banner, onBidResponse points the listener at the winning request and
 * finishes the load on the main thread.
 */
package com.velvovik.adapters.inmobi;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import kotlin.text.Charsets;

import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.PreloadRequest;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.inmobi.ads.InMobiBanner;

public final class InMobiBannerAd extends MediationAd implements BidAd, ContentEvent {

    public final InMobiBanner banner;
    public final InMobiBannerListener listener = new InMobiBannerListener();

    public InMobiBannerAd(@NonNull MediationAd2 content, long placementId) {
        // Both listener fields are set before the banner exists, so callbacks fired by the load
        // below find the ad and the request.
        listener.coreBanner = this;
        listener.fetchCallback = content;

        Application application = Logger2.contextService.getApplication();
        banner = new InMobiBanner(application, placementId);
        banner.setEnableAutoRefresh(false);
        banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        banner.setListener(listener);
        FrameLayout layout = new FrameLayout(application);
        // The content must also be a BannerContent and a BaseAdLoader, or these casts throw
        // ClassCastException.
        BannerContent bannerContent = (BannerContent) content;
        layout.setLayoutParams(bannerContent.createLayoutParamsClamped());
        layout.addView(banner, bannerContent.createLayoutParamsForSizeType());
        String adm = ((BaseAdLoader) content).adMarkup;
        // Markup takes priority even when the content is also a PreloadRequest.
        if (adm != null) {
            banner.setExtras(InMobiStatusMapper.createBidExtras(content));
            banner.load(adm.getBytes(Charsets.UTF_8));
        } else if (content instanceof PreloadRequest) {
            banner.setExtras(InMobiStatusMapper.createLoadExtras(content));
            banner.getPreloadManager().preload();
        } else {
            banner.setExtras(InMobiStatusMapper.createLoadExtras(content));
            banner.load();
        }
    }

    @Override
    public void onBidRequest(double headerBiddingFloor, int timeoutMillis, int demandTypeFlag) {
        // Nothing to do: loading starts in the constructor
    }

    @Override
    public void onBidResponse(BaseAdLoader request, double PBRValue, int priceCPM) {
        // Results of the finishing load go to this request instead of the one given to the
        // constructor.
        listener.fetchCallback = (MediationAd2) request;
        MainThreadExecutor.post(new InMobiBannerTask(banner, 0));
    }

    @Override
    public String getBidResponse() {
        return "Not used";
    }
}
