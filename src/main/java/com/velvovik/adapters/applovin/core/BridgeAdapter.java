/*
 * Connects one MAX ad unit to an internal ad loader and relays results to whichever
 * AppLovinBaseBridge request is current. load installs the newest request. It then either reuses
 * the existing loader and its results or builds a new screen or banner loader from MAX's
 * parameters, with this object as callback. onAdLoaded and onLoadFailed hand each result to the
 * request current at that moment. Along the way they refuse ads below its floor and turn a
 * selected bid into a second content load. The lock makes reading and clearing request, loadedAd
 * and nativeContent one step, and the bridge is called only after unlocking.
 */
package com.velvovik.adapters.applovin.core;

import android.content.Context;
import android.util.Log;

import com.applovin.impl.adview.w_2;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.content.screen.ScreenAdUnit;
import com.velvovik.internal.main.AdapterRegistry;
import com.velvovik.internal.services.Logger2;
import com.velvovik.internal.bidding.BidAdapterBase;
import com.velvovik.mediation.api.MediationAdApi;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.CoreAd;
import com.moloco.sdk.internal.publisher.j0_2;
import app.util.SerialEncoderBase;
import errors.AdError2;
import ads.AdSize2;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class BridgeAdapter implements MediationAdApi {

    /**
     * Every callback that calls a bridge releases this lock first, so bridge code never runs while
     * it is held.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /* guarded by {@link #lock} */
    public volatile AppLovinBaseBridge request;
    /**
     * The last load failure translated for MAX. onLoadFailed sets it, and a later success does not
     * clear it.
     */
    public volatile MaxAdapterError error;
    /**
     * Holds a loaded ad that was not delivered: one that arrived with no request waiting, or one
     * that fell below the request's floor.
     */
    public volatile CoreAd loadedAd;
    /**
     * The loader in use. A non-null value makes load reuse it and its results instead of starting
     * another load.
     */
    public volatile BaseAdLoader nativeContent;
    /**
     * Set by AdRegistry when a lost ad is kept for reuse. It is read and written there without
     * taking the lock.
     */
    public boolean pendingDestroy;

    @Override
    public final String getLogTag() {
        AppLovinBaseBridge request = this.request;
        return request != null ? request.getLogTag() : "Bridge";
    }

    @Override
    public final void onLoadFailed(AdRequest2 adRequest, AdError2 error) {
        MaxAdapterError maxError;
        switch (error.code) {
            case 8: {
                maxError = MaxAdapterError.TIMEOUT;
                break;
            }
            case 9: {
                maxError = MaxAdapterError.NO_CONNECTION;
                break;
            }
            case 3: {
                maxError = MaxAdapterError.NO_FILL;
                break;
            }
            case 10: {
                maxError = new MaxAdapterError(MaxAdapterError.INVALID_CONFIGURATION, 10, error.getMessage());
                break;
            }
            case 1: {
                maxError = MaxAdapterError.AD_EXPIRED;
                break;
            }
            default: {
                maxError = new MaxAdapterError(MaxAdapterError.INTERNAL_ERROR, error.code, error.getMessage());
            }
        }
        lock.lock();
        this.error = maxError;
        nativeContent = null;
        AppLovinBaseBridge request = this.request;
        this.request = null;
        lock.unlock();
        if (request != null) {
            request.onLoadFailed(maxError);
        }
    }

    @Override
    public final void onContentEvent(BaseAdLoader loader, ContentEvent event) {

    }

    @Override
    public final void onAdLoaded(AdRequest2 adRequest, CoreAd loadedAd) {
        AppLovinBaseBridge request;
        adRequest.getClass();
        loadedAd.getClass();

        lock.lock();
        this.loadedAd = loadedAd;
        request = this.request;
        if (request != null) {
            // The floor applies only when the request price is above 0.011, and it allows half a
            // cent below. With a price of 2.0, an ad at 1.996 passes and one at 1.99 is refused as
            // no fill, staying in loadedAd.
            if (request.price > 0.011 && loadedAd.getCostPerMille() < request.price - 0.005) {
                this.request = null;
                lock.unlock();

                if (Logger2.isDebugMode()) {
                    Logger2.log(Log.VERBOSE, request, "(D) Skip load ad bellow floor: " + request.price);
                }
                MaxAdapterError fillError = MaxAdapterError.NO_FILL;
                fillError.getClass();
                request.onLoadFailed(fillError);
                return;
            }
            // A bid has no content yet. A copy of the loader is pointed at the bid's source, unit,
            // price and markup, with this adapter as callback. The content result then comes back
            // through onAdLoaded or onLoadFailed.
            if (loadedAd instanceof BidAd) {
                this.loadedAd = null;
                BidAd bid = (BidAd) loadedAd;
                // Create new copy of the request to load the content of the selected bid
                BaseAdLoader loader;
                // Prefers the loader the bid carries. Otherwise the loader that reported the bid
                // is copied.
                if (bid instanceof BidAdapterBase) {
                    loader = ((BidAdapterBase) bid).adContent.copy();
                } else {
                    loader = ((BaseAdLoader) adRequest).copy();
                }
                loader.selectAdapter(bid.getSourceId());
                loader.unitId = bid.getUnitId();
                loader.costPerMille = bid.getCostPerMille();
                loader.adMarkup = bid.getBidResponse();
                loader.setCallback(this);
                // Registering the copy as nativeContent makes a load arriving during the content
                // fetch reuse it rather than start another load.
                nativeContent = loader;
                lock.unlock();

                if (Logger2.isDebugMode()) {
                    Logger2.log(Log.DEBUG, request, "(D) Select loaded bid and try load ad content");
                }
                try {
                    bid.loadContent(loader, 0.001, 5);
                } catch (Throwable ex) {
                    lock.lock();
                    AppLovinBaseBridge current = this.request;
                    if (current == null) {
                        lock.unlock();
                        return;
                    }
                    nativeContent = null;
                    this.request = null;
                    lock.unlock();
                    Logger2.log(Log.WARN, current, "Load ad content failed " + Log.getStackTraceString(ex));
                    MaxAdapterError maxAdapterError = MaxAdapterError.INTERNAL_ERROR;
                    maxAdapterError.getClass();
                    current.onLoadFailed(maxAdapterError);
                }
                return;
            }
            // Ownership passes to the request and loadedAd is cleared, so AdRegistry finds this ad
            // through request.ad and treats it as the winner.
            request.ad = loadedAd;
            this.loadedAd = null;
            lock.unlock();
            if (Logger2.isDebugMode() && j0_2.y(request, 3)) {
                Logger2.log(Log.DEBUG, request, loadedAd.getSourceName() + ": (D) Loaded ad content");
            }
            request.onAdLoaded(adRequest, loadedAd);
            return;
        }
        lock.unlock();
        if (Logger2.isDebugMode()) {
            Logger2.log(Log.WARN, this, "(D) Ad loaded but translator is null");
        }
    }

    /**
     * Reads the stored error under the lock. It is null when no failure has been recorded.
     */
    public final MaxAdapterError getError() {
        lock.lock();
        MaxAdapterError error = this.error;
        lock.unlock();
        return error != null ? error : null;
    }

    /**
     * Reads the floor from the third-party placement id and retries with commas as decimal points,
     * so "1,25" fails the first parse and yields 1.25. When both parses fail, including on a null
     * placement, it logs and returns null.
     */
    public final Double parseFloor(MaxAdapterResponseParameters parameters) {
        String placement = parameters.getThirdPartyAdPlacementId();
        try {
            placement.getClass();
            return Double.parseDouble(placement);
        } catch (Throwable ex) {
            try {
                placement.getClass();
                String floor = placement.replace(',', '.');
                floor.getClass();
                return Double.parseDouble(floor);
            } catch (Throwable ex2) {
                Logger2.log(Log.WARN, this, "Skip load with invalid floor: " + placement);
                return null;
            }

        }
    }

    /**
     * The new request always replaces the old one. If a loader already exists, no new load starts:
     * the old request's ad moves to the new request, or a stored loadedAd is replayed through
     * onAdLoaded, which checks it against the new request's price. If nothing has loaded
     * yet, the in-flight result reaches the new request.
     */
    public final void load(Context context, AppLovinBaseBridge newRequest, MaxAdapterResponseParameters parameters) {
        // A null context fails here with NullPointerException.
        context.getClass();

        BaseAdLoader adLoader;
        lock.lock();
        AppLovinBaseBridge oldRequest = request;
        this.request = newRequest;
        if ((adLoader = nativeContent) != null) {
            if (oldRequest != null) {
                CoreAd ad = oldRequest.ad;
                if (ad != null) {
                    oldRequest.ad = null;
                    lock.unlock();
                    newRequest.onAdLoaded(adLoader, ad);
                    return;
                }
            }
            CoreAd ad = loadedAd;
            lock.unlock();
            if (ad == null) {
                return;
            }
            onAdLoaded(adLoader, ad);
            return;
        } else {
            int format = newRequest.format;
            // Format 0 is rejected by throwing NullPointerException.
            if (format == 0) throw null;
            String coreName = AdapterRegistry.sourceName;
            coreName.getClass();
            // Format 7, and any format accepted by the check, gets a BannerContent. All other
            // formats get a ScreenAdUnit.
            adLoader = !w_2.b(format)
                    && format != 7
                    ? new ScreenAdUnit(format, coreName) : new BannerContent(format, coreName);
            // The loader is stored while the lock is still held, so a concurrent load sees it and
            // takes the reuse branch.
            nativeContent = adLoader;
            lock.unlock();
        }
        // The optional "cas_floor" extra sets the loader's floor only when it is a Double. An
        // Integer or any other type is ignored.
        Object floorValue = parameters.getLocalExtraParameters().get("cas_floor");
        Number floor = floorValue instanceof Double ? (Double) floorValue : null;
        if (floor != null) {
            adLoader.costPerMille = floor.doubleValue();
        }

        adLoader.selectAdapter(33);

        // Any "with_waterfall" value other than the default 1 marks the loader as bid-only.
        int adWaterfallSize = parameters.getCustomParameters().getInt("with_waterfall", 1);
        if (adWaterfallSize != 1) {
            adLoader.setParameter(Boolean.TRUE, "cas_mediation_bid_only");
        }
        if (w_2.b(newRequest.format)) {
            String coreName = AdRegistry.sourceName;
            Map<String, Object> localExtras = parameters.getLocalExtraParameters();
            Object widthValue = localExtras != null ? localExtras.get("adaptive_banner_width") : null;
            Integer adaptiveBanner = widthValue instanceof Integer ? (Integer) widthValue : null;
            // Without a positive "adaptive_banner_width", the size comes from
            // "cas_banner_size_id": 1 gives a medium rectangle, 2 a leaderboard, and a missing or
            // other value the standard banner.
            if (adaptiveBanner == null || adaptiveBanner.intValue() <= 0) {
                localExtras = parameters.getLocalExtraParameters();
                Object sizeValue = localExtras != null ? localExtras.get("cas_banner_size_id") : null;
                Integer sizeIdValue = sizeValue instanceof Integer ? (Integer) sizeValue : null;
                int sizeId = sizeIdValue != null ? sizeIdValue.intValue() : 0;
                AdSize2 size;
                switch (sizeId) {
                    case 1: {
                        size = AdSize2.MEDIUM_RECTANGLE;
                        break;
                    }
                    case 2: {
                        size = AdSize2.LEADERBOARD;
                        break;
                    }
                    default: {
                        size = AdSize2.BANNER;
                        break;
                    }
                }
                adLoader.onPrepare(size);
            } else {
                localExtras = parameters.getLocalExtraParameters();
                Object heightValue = localExtras != null ? localExtras.get("inline_adaptive_banner_max_height") : null;
                Integer adaptiveBannerMaxHeight = heightValue instanceof Integer ? (Integer) heightValue : null;
                // A positive width with a positive "inline_adaptive_banner_max_height" gives an
                // inline adaptive size. A width alone gives a size computed from the width and the
                // context.
                if (adaptiveBannerMaxHeight != null && adaptiveBannerMaxHeight.intValue() > 0) {
                    adLoader.onPrepare(SerialEncoderBase.createInlineAdaptiveSize(adaptiveBanner, adaptiveBannerMaxHeight));
                } else {
                    adLoader.onPrepare(SerialEncoderBase.computeAdSize(adaptiveBanner, context));
                }
            }
        } else if (newRequest.format == 7) {
            String coreName = AdRegistry.sourceName;
            Map<String, Object> localExtras = parameters.getLocalExtraParameters();
            Object choicesValue = localExtras != null ? localExtras.get("admob_ad_choices_placement") : null;
            Number choicesPlacement = choicesValue instanceof Integer ? (Integer) choicesValue : null;
            if (choicesPlacement != null) {
                adLoader.loadPriority = choicesPlacement.intValue();
            }
            localExtras = parameters.getLocalExtraParameters();
            Object muteValue = localExtras != null ? localExtras.get("cas_mute") : null;
            Boolean muted = muteValue instanceof Boolean ? (Boolean) muteValue : null;
            if (muted != null) {
                adLoader.setLoadFlag(muted);
            }
        }
        // The callback is set before initializeAdapter starts the load, so results come back to
        // this adapter's onAdLoaded or onLoadFailed.
        adLoader.setCallback(this);
        adLoader.initializeAdapter();

    }
}
