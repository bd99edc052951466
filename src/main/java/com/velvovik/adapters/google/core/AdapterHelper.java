/*
 * Fills a MediationAd with its source id, unit id, creative id, price and extras once Google
 * Mobile Ads returns a response. With no bridge attached to the format listener, the ad is
 * credited to the Google request itself. With a bridge, the bridge is detached and dropped from
 * bridgesById, and the mediated adapter class name is mapped to a network code. Any ad the bridge
 * still holds is then given a loss notice if it is a bid, or destroyed otherwise. The bridge's
 * wrapper is returned, and it is non-null only when the bridge had wrapped its own loaded ad.
 */
package com.velvovik.adapters.google.core;

import android.os.BaseBundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;
import app.dispatch3.StringUtils;

import com.velvovik.adapters.google.wrapper.GoogleMediationBridge;
import com.velvovik.internal.content.AdContentBase;
import com.velvovik.internal.content.ViewAdContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.mediation.AdNetwork;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.BidAd;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.MediationAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import networks.AdapterLookup;

public abstract class AdapterHelper {

    public static final AtomicInteger nextRequestId = new AtomicInteger();
    /**
     * Raw map from Integer bridge id to GoogleAdBridge; applyResponseInfo removes a bridge's entry
     * once its response has been handled.
     */
    public static final ConcurrentHashMap bridgesById = new ConcurrentHashMap();
    /**
     * Shared failure with code 0 that GoogleAdBridge hands to load callbacks when no floor is set,
     * the ad is below the floor, or content loading throws.
     */
    public static final AdError internalError = new com.google.android.gms.ads.AdError(0,
            "Internal", "com.velvovik");

    public static int maxBridgeId = 1000;

    /**
     * Example: "com.example.SampleMediationAdapter" gives "SampleMediationAdapter", then
     * "SampleMediation", then "Sample". A key without a dot is used whole. Suffixes are removed in
     * this order, so "SampleAdapterMediation" only loses "Mediation".
     */
    public static String toNetworkName(String key) {
        String networkName = StringsKt.substringAfterLast(key, '.', key);
        networkName = StringsKt.removeSuffix(networkName, "Adapter");
        return StringsKt.removeSuffix(networkName, "Mediation");
    }

    @Nullable
    public static GoogleMediationBridge applyResponseInfo(
            @NonNull MediationAd response,
            @NonNull BridgeAware adFormat,
            @NonNull ResponseInfo info,
            @NonNull AdRequest2 mediationRequest
    ) {
        GoogleAdBridge bridge = adFormat.getBridge();
        // No bridge: source id is 30 when the unit id contains '/' and 0 otherwise, and precision
        // is 2 without ad markup and 1 with it.
        if (bridge == null) {
            response.setCreativeId(info.getResponseId());
            BaseAdLoader unitAd = (BaseAdLoader) mediationRequest;
            response.setSourceId(StringsKt.contains(unitAd.unitId, '/', false) ? 30 : 0);
            response.setUnitId(unitAd.unitId);
            response.setRevenuePrecision(unitAd.adMarkup == null ? 2 : 1);
            return null;
        }
        // Detaching the bridge means a later response on the same listener takes the no-bridge
        // branch instead of handling this bridge twice.
        adFormat.setBridge(null);

        // 32 stays when no network matches the derived name. If an exception interrupts the
        // lookup, the last assigned code stays instead.
        int subRequestCode = 32;
        try {
            String className = info.getMediationAdapterClassName();
            if (className == null) {
                // None
                subRequestCode = 0;
            } else if (className.equals(CASBridge.class.getName())) {
                subRequestCode = 33;
            } else {
                String networkName = toNetworkName(className);
                if (networkName.equals("Fyber")) {
                    // Fyber
                    subRequestCode = 11;
                } else {
                    Object networkRef = AdNetwork.registry;
                    AdNetwork net = AdapterLookup.findByName(networkName);
                    if (net != null) {
                        subRequestCode = net.id;
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        response.setSourceId(subRequestCode);

        // Removing the entry means the bridge can no longer be found by id once its response is
        // consumed.
        int bridgeId = bridge.bridgeId;
        GoogleAdBridge existingBridge = (GoogleAdBridge)
                bridgesById.remove(Integer.valueOf(bridgeId));

        // The lock orders these reads against a concurrent onAdLoaded. Each branch unlocks before
        // calling out to notifyLoss or destroy.
        ReentrantLock lock = bridge.lock;
        lock.lock();
        GoogleMediationBridge wrapper = bridge.wrapper;
        if (wrapper != null) {
            lock.unlock();
            Logger2 logger = Logger2.instance;
        } else {
            CoreAd loadedAd = bridge.loadedAd;
            if (loadedAd == null) {
                lock.unlock();
                AdError error = bridge.loadError;
                if (error != null) {
                    error.getMessage();
                }
            } else {
                // A bid left in the bridge gets a loss notice carrying the floor (0.0 when none)
                // and the served source code; any other ad is destroyed. loadedAd is cleared under
                // the lock first so only one caller handles it.
                if (loadedAd instanceof BidAd) {
                    bridge.loadedAd = null;
                    lock.unlock();
                    try {
                        Double floor = bridge.floorPrice;
                        ((BidAd) loadedAd).notifyLoss(floor != null ? floor : 0.0,
                                102,
                                subRequestCode);
                    } catch (Throwable error) {
                        // AssertionError is rethrown; any other error from the loss notice is only
                        // logged.
                        if (error instanceof AssertionError) throw error;
                        Logger2.log(6, bridge,
                                "Notice loss " + Log.getStackTraceString(error));
                    }
                } else {
                    bridge.loadedAd = null;
                    lock.unlock();
                    try {
                        loadedAd.destroy();
                    } catch (Throwable ignore) {
                    }
                }

                Logger2 logger = Logger2.instance;
            }
        }

        // The bridge's ad was not served, so the price is estimated from the floor minus 0.5, kept
        // at least 0.01. For example, floor 3.0 gives 2.5, floor 0.3 gives 0.01, and no floor
        // gives 0.0.
        if (wrapper == null) {
            Number floorPrice = bridge.floorPrice;
            response.setCostPerMille(floorPrice != null ?
                    Math.max(floorPrice.doubleValue() - 0.5, 0.01) : 0.0);
            response.setRevenuePrecision(3);

            // Code 0 means there was no adapter class name, so the Google unit id and response id
            // are used.
            boolean alternativeId = subRequestCode == 0;
            if (alternativeId) {
                response.setUnitId(((BaseAdLoader) mediationRequest).unitId);
                response.setCreativeId(info.getResponseId());
            } else {
                AdapterResponseInfo adapterInfo = info.getLoadedAdapterResponseInfo();
                // Stays "null" when there is no adapter info, when the code has no key below, or
                // when the credential is missing.
                String unitId = "null";
                if (adapterInfo != null) {
                    BaseBundle extras = adapterInfo.getCredentials();
                    // Placement key of the credentials depends on the mediated network
                    switch (subRequestCode) {
                        case 1: unitId = extras.getString("placementID"); break;
                        case 5: unitId = extras.getString("zone_id"); break;
                        case 4: unitId = extras.getString("zoneId"); break;
                        case 3: unitId = extras.getString("adLocation"); break;
                        case 9: {
                            unitId = extras.getString("placement_id");
                            if (unitId == null) {
                                unitId = extras.getString("pubid");
                            }
                            break;
                        }
                        case 10: unitId = extras.getString("placementid"); break;
                        case 14: unitId = extras.getString("instanceId"); break;
                        case 11: unitId = extras.getString("spotId"); break;
                        case 24: unitId = extras.getString("placementid"); break;
                        case 23: unitId = extras.getString("ad_unit_id"); break;
                    }
                }
                response.setUnitId(unitId != null ? unitId : "null");
            }
            // Extras set earlier are kept. Otherwise the network name is the request's adapter
            // name for code 0 and "Lost" for any other code.
            if (response.getExtras() == null) {
                String networkName = alternativeId ?
                        ((AdContentBase) mediationRequest).getAdapterName() : "Lost";
                Object networkRef = AdNetwork.registry;
                AdNetwork net = AdapterLookup.findById(subRequestCode);
                response.setExtras(new ViewAdContent(null, networkName, "gad", net));
            }
        } else {
            // The bridge's own wrapped ad was served, so its information is copied onto the
            // response.
            response.setInformation(wrapper.information);

            if (Logger2.isDebug()) {
                AdapterResponseInfo adapterInfo = info.getLoadedAdapterResponseInfo();
                if (adapterInfo != null) {
                    BaseBundle extras = adapterInfo.getCredentials();
                    if (extras != null) {
                        String priceString = extras.getString("label");
                        if (priceString != null) {
                            Number number = StringsKt.toDoubleOrNull(priceString);
                            if (number != null) {
                                double price = number.doubleValue();
                                if (response.getCostPerMille() < price - 0.005) {
                                    response.getCostPerMille();
                                }
                            }
                        }
                    }
                }
            }
        }
        return wrapper;
    }

}
