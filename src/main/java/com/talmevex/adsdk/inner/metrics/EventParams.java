/*
 * Builds the flat key-value map that describes an ad request for event reporting. buildBaseParams
 * fills fields from the slot and its load info. buildEventParams then adds the bid, creative and
 * pricing fields from the ad config on top of that map.
 */
package com.talmevex.adsdk.inner.metrics;

import com.applovin.impl.adview.w_2;
import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.inner.config.AdConfig;

import java.util.Map;

import org.json.JSONObject;

public final class EventParams {
    public static Map<String, Object> buildEventParams(String str, AdSlot adSlot, AdConfig adConfig) {
        Map<String, Object> params = buildBaseParams(str, adSlot);
        // Without a config, only the slot-level fields are reported.
        if (adConfig == null) {
            return params;
        }
        params.put("bidid", adConfig.bidId);
        params.put("adid", adConfig.getAdId());
        params.put("cid", adConfig.campaignId);
        params.put("crid", adConfig.getCreativeId());
        params.put("adomain", adConfig.adDomain);
        // pid, load_type and country were already set from the slot, and these puts replace them
        // with the config's values.
        params.put("pid", adConfig.placementId);
        params.put("auc_mode", adConfig.auctionMode);
        // load_type and ad_type both carry getAdType(), so the two keys always match here.
        params.put("load_type", adConfig.getAdType());
        params.put("ad_type", adConfig.getAdType());
        params.put("adx_type", adConfig.getAdxType());
        params.put("dsp", adConfig.getDsp());
        params.put("ext", adConfig.ext);
        params.put("floor", adConfig.floor);
        params.put("bp", adConfig.bidPrice);
        params.put("ap", adConfig.auctionPrice);
        params.put("country", adConfig.country);
        return params;
    }

    /**
     * adSlot and its loadInfo must be non-null, since both are dereferenced without checks.
     */
    public static Map<String, Object> buildBaseParams(String str, AdSlot adSlot) {
        Map<String, Object> params = w_2.p("action", str);
        // is_real_request and code both get the same boxed 1.
        Integer one = 1;
        params.put("is_real_request", one);
        params.put("code", one);
        params.put("begin_ts", adSlot.loadInfo.requestTime);
        // ts is the build time and begin_ts is the request time from the slot's load info, so
        // their difference is how long the request has run at this point.
        params.put("ts", System.currentTimeMillis());
        params.put("requestid", adSlot.loadInfo.requestId);
        params.put("pid", adSlot.placementId);
        params.put("country", "");
        params.put("load_type", adSlot.getLoadType());
        Object mediation = adSlot.getExtra("mediation");
        // mediation is copied only when the extra is a JSONObject; any other type, or a missing
        // extra, leaves the key out.
        if (mediation instanceof JSONObject) {
            params.put("mediation", mediation);
        }
        return params;
    }
}
