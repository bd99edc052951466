package com.velvovik.adapters.inmobi;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.CoreAd;

import java.util.HashMap;
import java.util.Map;

import errors.AdError2;

/**
 * Stand-in for the in-tree SDK's InMobi helper under the names its InMobi ads call (its file is missing; the SDK is
 * not rebuilt): a failed request as the SDK's error, a loaded ad's creative and price from its meta info, and the
 * request extras (none: no partner tags are sent without the network).
 */
public final class InMobiStatusMapper {
    private InMobiStatusMapper() {
    }

    public static AdError2 toAdError(InMobiAdRequestStatus status) {
        return new AdError2(AdError2.NO_FILL.code, status.getMessage());
    }

    public static AdError2 toError(InMobiAdRequestStatus status) {
        return toAdError(status);
    }

    /** The loaded ad takes the creative id and, when there is one, the bid price of its meta info. */
    public static void bindAd(AdMetaInfo info, CoreAd ad, Object request) {
        ad.setCreativeId(info.getCreativeID());
        if (info.getBid() > 0.0) {
            ad.setCostPerMille(info.getBid());
            ad.setRevenuePrecision(1);
        } else if (request instanceof BaseAdLoader) {
            ad.setCostPerMille(((BaseAdLoader) request).costPerMille);
        }
    }

    public static void applyMetaInfo(AdMetaInfo info, CoreAd ad, Object request) {
        bindAd(info, ad, request);
    }

    /**
     * A fetch (a bid's preload) succeeded: it is taken up here only when no load waits for it; otherwise the load
     * goes on to its own success.
     */
    public static boolean consumeIfMatch(AdMetaInfo info, CoreAd ad, Object request) {
        return request == null;
    }

    public static boolean handleFetchSuccess(AdMetaInfo info, CoreAd ad, Object request) {
        return consumeIfMatch(info, ad, request);
    }

    public static Map<String, String> createBidExtras(Object request) {
        return new HashMap<>();
    }

    public static Map<String, String> createLoadExtras(Object request) {
        return new HashMap<>();
    }

    public static Map<String, String> buildExtras(Object request) {
        return new HashMap<>();
    }
}
