/*
 * Acts as the bid-side ad object for two loading flows, both of which end at a load listener. In
 * the InMobi flow, the constructor creates the interstitial and starts loading at once. onBidWin
 * later points the interstitial listener at the winning loader and posts a preload-manager load to
 * the main thread. In the Talmevex flow, this object is the SDK's AdLoadCallback. onAdLoaded
 * either keeps the ad for a later bid outcome (CoreNativeAd requests) or wraps and delivers it
 * immediately. onBidWin and onBidLoss then deliver or destroy the kept ad, clearing the field
 * first so it is resolved at most once.
 */
package com.velvovik.adapters.inmobi;

import kotlin.text.Charsets;
import com.applovin.impl.adview.w_2;
import com.velvovik.adapters.talmevex.TalmevexAdAdapter;
import com.velvovik.adapters.talmevex.TalmevexNativeAd;
import com.velvovik.internal.bidding.BiddingBanner;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.AdLoadListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.CoreNativeAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.inmobi.ads.InMobiInterstitial;
import com.talmevex.adsdk.api.adview.VideoController;
import com.talmevex.adsdk.api.banner.BannerAd;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdBid;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdLoadCallback;
import com.talmevex.adsdk.api.nativead.NativeAd;
import errors.AdError2;
import ads.AdSize2;
import utils.AdapterLookup;

/**
 * Plays two roles, chosen by adType. With 0, pendingLoad holds the InMobiInterstitialListener and
 * ad holds the InMobiInterstitial. With 1, pendingLoad holds the AdRequest2 until a load callback
 * consumes it, and ad holds the Talmevex Ad kept for the bid outcome.
 */
public final class InMobiAdLoader extends MediationAd
        implements BidAd, ContentEvent, AdLoadCallback {

    // 0: InMobi interstitial, 1: Talmevex ad
    public final int adType;
    public Object pendingLoad;
    public Object ad; // It can be Talmevex.Ad

    public InMobiAdLoader(AdLoadListener loadCallback, long unitId) {
        super();
        adType = 0;

        AdLoadListener loadCallback1 = loadCallback;
        // getClass() serves as a null check on the callback; the callback is also cast to
        // BaseAdLoader below.
        loadCallback1.getClass();
        // The listener is given the callback and this loader before the interstitial is created,
        // so SDK callbacks can find both.
        InMobiInterstitialListener listener = new InMobiInterstitialListener();
        this.pendingLoad = listener;
        listener.loadCallback = loadCallback;
        listener.currentAd = this;
        InMobiInterstitial ad1 = new InMobiInterstitial(Logger2.instance.getContext(),
                unitId, listener);
        this.ad = ad1;
        ad1.setExtras((InMobiStatusMapper.buildExtras(loadCallback)));

        AdLoadListener loadCallback2 = loadCallback;
        // When a bid markup is present, its UTF-8 bytes are loaded directly. A CoreNativeAd
        // callback only preloads, leaving the load to onBidWin. Anything else gets a plain load.
        String bidMarkup = ((BaseAdLoader) loadCallback2).adMarkup;
        if (bidMarkup != null) {
            byte[] p = bidMarkup.getBytes(Charsets.UTF_8);
            p.getClass();
            ad1.load(p);
        } else if (loadCallback2 instanceof CoreNativeAd) {
            ad1.getPreloadManager().preload();
        } else {
            ad1.load();
        }
    }

    /**
     * No loading happens here; the request waits in pendingLoad until onAdLoaded or onError
     * consumes it.
     */
    public InMobiAdLoader(AdRequest2 request) {
        super();
        this.adType = 1;
        this.pendingLoad = request;
    }

    
    private void reportLoss(double price, int options, int sourceId) {
        
    }
    
    /**
     * Copies unit id, creative id, price and precision from this loader into the wrapper, so
     * onAdLoaded sets those first. Native ads become a TalmevexNativeAd whose video is muted
     * according to the loader's isEnabled flag, and are passed on through onContentLoaded. Every
     * other ad becomes a TalmevexAdAdapter.
     */
    public void deliverAd(Ad ad, AdRequest2 request) {
        BaseAdLoader loader;
        if (ad instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) ad;
            MediationAd wrapper = new TalmevexNativeAd(nativeAd);
            wrapper.setUnitId(getUnitId());
            wrapper.setCreativeId(getCreativeId());
            wrapper.setCostPerMille(getCostPerMille());
            wrapper.setRevenuePrecision(getRevenuePrecision());
            loader = ((BaseAdLoader) request);
            loader.getClass();
            VideoController controller = nativeAd.getVideoController();
            if (controller != null) {
                controller.mute(loader.isEnabled());
            }
            loader.onContentLoaded(wrapper, null);
            return;
        }

        TalmevexAdAdapter adapter = new TalmevexAdAdapter(ad);
        adapter.setUnitId(getUnitId());
        adapter.setCreativeId(getCreativeId());
        adapter.setCostPerMille(getCostPerMille());
        adapter.setRevenuePrecision(getRevenuePrecision());

        loader = (BaseAdLoader) request;
        // Depending on a check of the loader's adType, the request is treated as BannerContent and
        // receives the adapter through onContentLoaded, or it is reported loaded as an
        // AdLoadListener.
        if (w_2.b(loader.adType)) {
            BannerContent wrapper = (BannerContent) request;
            wrapper.onContentLoaded(adapter, null);
        } else {
            ((AdLoadListener) loader).reportLoaded(adapter);
        }
    }

    @Override
    public final void onBidLoss(double price, int sourceId, int options) {
        // An InMobi loss does nothing. For Talmevex, the kept ad is taken once, so a second call
        // finds null and returns. The loss goes out with the price, a code resolved from options
        // and the source id, and then the ad is destroyed.
        switch (adType) {
        case 0:
            break;
        default:
            Ad ad = (Ad) this.ad;
            if (ad == null) return;
            this.ad = null;
            AdBid bid = ad.getBid();
            if (bid != null) {
                bid.notifyLoss(price, AdapterLookup.resolve(options).code, sourceId);
            }
            ad.destroy();
        }
    }

    @Override
    public final void onBidWin(BaseAdLoader loadCallback, double price, int sourceId) {
        switch (adType) {
        case 0:
            InMobiInterstitial interstitial = (InMobiInterstitial) this.ad;
            InMobiInterstitial p = interstitial;
            ((InMobiInterstitialListener) this.pendingLoad).loadCallback = ((AdLoadListener) loadCallback);
            MainThreadExecutor.post((new AdLoadRunnable(p, 0)));
            break;
        default:
            Ad ad = (Ad) this.ad;
            // The ad is null if a previous win or loss already took it, or if no ad was kept. In
            // that case the winner gets an error instead.
            if (ad == null) {
                loadCallback.reportError(new AdError2("Ad or bid not found"));
                return;
            }
            this.ad = null;
            AdBid bid = ad.getBid();
            if (bid != null) {
                // The win code is resolved from sourceId, whereas onBidLoss resolves its code from
                // options.
                bid.notifyWin(price, AdapterLookup.resolve(sourceId).code);
            }
            deliverAd(ad, (loadCallback));
        }
    }

    @Override
    public final String getBidResponse() {
        switch (adType) {
        case 0:
            return "Not used";
        default:
            return "Not used";
        }
    }

    @Override
    public void destroy() {
        switch (adType) {
        case 1:
            // For Talmevex the held ad is destroyed as well. Setting it to null makes a repeated
            // destroy skip it.
            super.destroy();
            Ad ad = (Ad) this.ad;
            if (ad != null) {
                ad.destroy();
            }
            this.ad = null;
            break;
        default:
            super.destroy();
        }
    }

    @Override
    public boolean isExpired() {
        switch (adType) {
        case 0:
            return super.isExpired();
        default:
            // For Talmevex, the result is true when the base check says so or the held ad reports
            // hasExpired. With no held ad, only the base check counts.
            boolean res = super.isExpired();
            if (!res) {
                Ad ad = (Ad) this.ad;
                if (ad == null || !ad.hasExpired()) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        ad.getClass();
        AdRequest2 request = (AdRequest2) this.pendingLoad;
        // Only the first callback for a pending request is handled. Clearing pendingLoad makes
        // later loaded or error callbacks return early.
        if (request == null) return;
        this.pendingLoad = null;
        setCreativeId(ad.getCreativeId());
        BaseAdLoader loader = (BaseAdLoader) request;
        setUnitId(loader.unitId);
        if ((ad instanceof BannerAd)) {
            AdSize2 expectedSize = ((BannerContent) request).size;
            int width = ((BannerAd) ad).getWidth();
            int height = ((BannerAd) ad).getHeight();
            // A banner larger than the requested size in either dimension is rejected with code
            // 10. For example, a 320x100 banner for a 320x50 slot fails on height. The ad is
            // stored only so destroy() releases it, and any throw from destroy is swallowed.
            if (width > expectedSize.width || height > expectedSize.height) {
                AdError2 adError = new AdError2(10, "Loaded invalid ad size: " + width + "x" + height);
                loader.reportError(adError);
                this.ad = ad;
                try {
                    destroy();
                } catch (Throwable ignored) {
                }
                return;
            }
        }

        // For native bidding requests, the ad is kept for onBidWin or onBidLoss and priced from
        // its bid with precision 1. An ad without a bid is reported with code 10 and destroyed.
        if (request instanceof CoreNativeAd) {
            AdBid bid = ad.getBid();
            if (bid == null) {
                w_2.s(10, "Not bid ad unit", loader);
                ad.destroy();
                return;
            }
            double costPerMile = bid.getBiddingPrice();
            setCostPerMille(costPerMile);
            setRevenuePrecision(1);
            this.ad = ad;
            ((BiddingBanner) request).onContentLoaded(this, null);
            return;
        }

        // All other requests use the loader's preset costPerMille with precision 2. The ad is
        // delivered immediately rather than kept.
        setCostPerMille(((BaseAdLoader) request).costPerMille);
        setRevenuePrecision(2);
        this.ad = null;
        deliverAd(ad, request);
    }

    @Override
    public void onError(AdError error) {
        AdRequest2 callback;
        // getClass() is a null check. The error is reported only while a request is pending, and
        // the request is cleared either way.
        error.getClass();
        callback = (AdRequest2) this.pendingLoad;
        if (callback != null) {
            AdError2 adError = android.support.v4.media.session.b_2.O(error);
            ((BaseAdLoader) callback).reportError(adError);
        }
        this.pendingLoad = null;
    }

}
