/*
 * Keeps one BridgeAdapter per MAX ad unit id in a shared concurrent map and settles each finished
 * MAX auction against it. A load fetches or creates its adapter through adapterFor. When MAX
 * reports a result, takeWinningAd or failAd calls takeLoadedAd, which removes the adapter from the
 * map and either returns the ad it loaded for MAX or disposes of it. applyInformation then copies
 * revenue, precision, source and placement from the MAX ad into the mediation record.
 * takeWinningAd reads sdk and takeLoadedAd reads cacheEnabled, and neither is assigned in this
 * class.
 */
package com.velvovik.adapters.applovin.core;

import android.util.Log;

import kotlin.text.StringsKt;

import com.applovin.impl.c3_2;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.velvovik.adapters.applovin.AppLovinUtilsKt;
import com.velvovik.internal.content.AdContentBase;
import com.velvovik.internal.content.ViewAdContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.MediationAd;
import networks.AdapterLookup;
import errors.AdError2;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AdRegistry {

    public static final MaxReward defaultReward = MaxRewardImpl.createDefault();

    /**
     * Keyed by MAX ad unit id. adapterFor adds entries and takeLoadedAd removes them, though
     * takeLoadedAd may put an adapter back when caching.
     */
    public static final ConcurrentHashMap<String, BridgeAdapter> adapters = new ConcurrentHashMap<>();

    public static String sourceName;
    public static boolean debugEnabled;
    public static boolean cacheEnabled;
    public static AppLovinSdk sdk;

    /**
     * Returns the adapter for the response's ad unit id, creating one if none exists. Two threads
     * can race on a new id. The one whose putIfAbsent loses discards its fresh adapter and uses
     * the stored one, so each id keeps a single adapter.
     */
    public static BridgeAdapter adapterFor(MaxAdapterResponseParameters parameters) {
        String lineItemId = parameters.getAdUnitId();

        BridgeAdapter adapter = adapters.get(lineItemId);
        if (adapter == null) {
            adapter = new BridgeAdapter();
            BridgeAdapter old = adapters.putIfAbsent(lineItemId, adapter);
            if (old != null) {
                adapter = old;
            }
        }
        return adapter;
    }

    /**
     * Removes the unit's adapter and decides what happens to its ad. If the current bridge request
     * still holds the ad it loaded, that ad won in MAX and is returned. Otherwise an ad left in
     * loadedAd lost. A bid is told of its loss, while a plain ad is either kept for reuse or
     * destroyed, and null is returned. Null also comes back when the id has no adapter or nothing
     * loaded.
     */
    public static CoreAd takeLoadedAd(MaxAd maxAd) {
        CoreAd loadedAd;
        String id = maxAd.getAdUnitId();
        // Throws NullPointerException if MAX gave no ad unit id, before the map is touched.
        id.getClass();

        BridgeAdapter adapter = adapters.remove(id);
        if (adapter == null) return null;
        AppLovinBaseBridge request = adapter.request;
        if (request != null && (loadedAd = request.ad) != null) {
            if (Logger2.isDebugMode()) {
                request = adapter.request;
                if (request != null) {
                    Logger2.log(Log.DEBUG, request, "(D) Core adapter applied loaded ad to MAX for " + id);
                }
            }
            // Detaching the request means this bridge gets no further results from the adapter
            // once its ad has been handed over.
            adapter.request = null;
            return loadedAd;
        }
        adapter.request = null;
        if ((loadedAd = adapter.loadedAd) == null) {
            MaxErrorImpl error = adapter.error;
            if (error != null) {
                Logger2.log(Log.DEBUG, adapter, "Core adapter load error: " + error.getMessage());
            } else {
                Logger2.log(Log.DEBUG, adapter, "Core adapter not loading");
            }
            return null;
        }
        if (loadedAd instanceof BidAd) {
            try {
                adapter.loadedAd = null;
                BidAd bid = (BidAd) loadedAd;
                // The loss price is MAX revenue scaled to per-mille, so a revenue of 0.0025 gives
                // 2.5, and a negative value is clamped to 0 when passed on.
                double price = maxAd.getRevenue() * 1000.0d;
                int sourceId = AppLovinUtilsKt.getNetworkId(maxAd);
                bid.notifyLoss(Math.max(price, 0.0d), 102, sourceId);
            } catch (AssertionError ex) {
                throw ex;
            } catch (Throwable th) {
                Logger2.log(Log.ERROR, adapter, "Notice loss " + Log.getStackTraceString(th));
            }
        } else if (!adapter.pendingDestroy && cacheEnabled) {
            adapter.pendingDestroy = true;
            if (adapters.putIfAbsent(id, adapter) != null) {
                try {
                    loadedAd.destroy();
                } catch (Throwable th) {
                }
            }
        } else {
            // The fields are cleared before destroy, so the adapter drops the ad even if destroy
            // throws.
            try {
                adapter.loadedAd = null;
                adapter.pendingDestroy = false;
                loadedAd.destroy();
            } catch (AssertionError ex) {
                throw ex;
            } catch (Throwable th) {
                Logger2.log(Log.ERROR, adapter, "Destroy ad " + Log.getStackTraceString(th));
            }
        }
        if (Logger2.isDebugMode()) {
            Logger2.log(Log.DEBUG, adapter, "(D) Core adapter loss in MAX for " + id);
        }
        return null;
    }

    /**
     * Fills the mediation record. When a bridged ad won, only its own information is copied and
     * nothing is taken from MAX. Otherwise precision, source id, CPM, creative id, extras and unit
     * id come from the MAX ad.
     */
    public static void applyInformation(MediationAd data, MaxAd ad, CoreAd loadedAd, AdRequest2 request) {
        if (loadedAd != null) {
            data.setInformation(loadedAd);
            if (Logger2.isDebugMode()) {
                String price = ad.getNetworkPlacement();
                price.getClass();
                Number coreFloor = StringsKt.toDoubleOrNull(price);
                if (coreFloor != null) {
                    double localFloor = coreFloor.doubleValue();
                    if (data.getCostPerMille() < localFloor - 0.005) {
                        data.getCostPerMille();
                    }
                }
            }
            return;
        }
        int precision;
        String precisionString = ad.getRevenuePrecision();
        // Maps the MAX precision strings to codes 1 to 3. Null or any other string gives 0.
        switch (precisionString == null ? "" : precisionString) {
            case "exact":
                precision = 1;
                break;
            case "publisher_defined":
                precision = 2;
                break;
            case "estimated":
                precision = 3;
                break;
            default:
                ad.getRevenuePrecision();
                precision = 0;
                break;
        }
        data.setRevenuePrecision(precision);

        int sourceId = AppLovinUtilsKt.getNetworkId(ad);
        // With no request, a record whose source differs from MAX's network id keeps everything
        // except the precision just written.
        if (request == null && sourceId != data.getSourceId()) {
            ad.getNetworkName();
            return;
        }
        data.setSourceId(sourceId);
        // CPM is revenue times 1000, floored at 0, so a revenue of 0.0012 gives 1.2.
        data.setCostPerMille(ad.getRevenue() * 1000.0);
        if (data.getCostPerMille() < 0.0) {
            data.setCostPerMille(0.0);
        }
        data.setCreativeId(ad.getCreativeId());
        String placement;
        // Source id 5 uses the MAX ad unit id as placement and gets extras named after the
        // request's adapter, but only when a request exists, which must then be an AdContentBase.
        // Every other source gets extras named "Lost" and the network placement.
        if (sourceId == 5) {
            if (request != null && data.getExtras() == null) {
                data.setExtras(new ViewAdContent(null, ((AdContentBase) request).getAdapterName(),
                        "max",
                        AdapterLookup.getNetwork(sourceId)));
            }
            placement = ad.getAdUnitId();
        } else {
            if (data.getExtras() == null) {
                data.setExtras(new ViewAdContent(null,
                        "Lost",
                        "max",
                        AdapterLookup.getNetwork(sourceId)));
            }
            placement = ad.getNetworkPlacement();
        }
        // Throws NullPointerException when the chosen placement is null, after the other fields
        // are already written.
        placement.getClass();
        data.setUnitId(placement);
    }

    /**
     * Resolves MAX's winner by taking the bridged ad if it won and recording the MAX ad's details.
     * The request must be non-null. A failure while clearing the tracker below is logged as a
     * warning and does not stop the return.
     */
    public static CoreAd takeWinningAd(MediationAd data, MaxAd ad, AdRequest2 request) {
        request.getClass();

        CoreAd loadedAd = takeLoadedAd(ad);
        applyInformation(data, ad, loadedAd, request);
        if (loadedAd != null) {
            // Remove the winning ad from the MAX mediation tracker
            try {
                // A MAX ad of any other type makes the next line throw, which the catch turns into
                // a warning.
                c3_2 winning = ad instanceof c3_2 ? (c3_2) ad : null;
                winning.getClass();
                sdk.a().c0().a(winning);
                if (Logger2.isDebugMode()) {
                    Logger2.log(Log.DEBUG, request, "(D) Clear winning ad from mediation tracker for " + winning.getAdUnitId());
                }
            } catch (Throwable th) {
                Logger2.log(Log.WARN, request, "Failed clear winning ad " + Log.getStackTraceString(th));
            }
        }
        ad.getWaterfall();
        return loadedAd;
    }

    /**
     * Handles a failed MAX result. Any ad still returned for the unit is destroyed, and a failure
     * to destroy is only logged. The error is then reported on the request, which must be a
     * BaseAdLoader.
     */
    public static void failAd(MaxAd ad, AdError2 error, AdRequest2 request) {
        request.getClass();

        try {
            CoreAd loadedAd = takeLoadedAd(ad);
            if (loadedAd != null) {
                loadedAd.destroy();
            }
        } catch (Throwable th) {
            Logger2.log(Log.WARN, request, "Destroy ad failed " + Log.getStackTraceString(th));
        }
        ad.getWaterfall();
        ((BaseAdLoader) request).reportError(error);
    }
}
