/*
 * Builds analytics events for each stage of an ad's life (init, app settings, request, fill, show,
 * impression, viewable impression, click, click-through, VAST, media download, video play, reward,
 * auction and tracker pings) and hands each one to the shared EventDispatcher singleton. Each
 * public report method creates an Event named for its stage and puts stage-specific keys. It then
 * adds common data through addBidInfo (bid, campaign, creative and price fields from an AdConfig),
 * addSlotInfo or addAdInfo (placement, load type and request id from an AdSlot), addLoadCost
 * (timing splits from a LoadInfo) and addMediaSource. Success and failure variants share one
 * private builder and differ only in rslt, code and msg. buildParams runs the same enrichment
 * without dispatching and returns the parameter map. The only shared state is the constant
 * cmpTypes table.
 */
package com.talmevex.adsdk.inner.event;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.applovin.impl.adview.w_2;
import com.talmevex.adsdk.ad.BaseAd2;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.api.base.AdTypes;
import com.talmevex.adsdk.base.common.utils.StringUtils;
import com.talmevex.adsdk.engine.load.LoadInfo;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.landing.LandingInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member is static and each report method builds and dispatches its own Event, so the
 * methods need no call order among themselves.
 */
public final class EventTracker {

    // indexed by [hasCmpHighBit][hasCmpLowBit]
    private static final String[][] cmpTypes = new String[2][2];

    static {

        // Each value is the high flag times two plus the low flag, written as a decimal digit; for
        // example, high bit set and low bit clear selects [1][0], which gives "2", and every
        // cmp_type lookup below uses this same two-flag indexing.
        cmpTypes[0][0] = "0";
        cmpTypes[0][1] = "1";
        cmpTypes[1][0] = "2";
        cmpTypes[1][1] = "3";

    }

    /**
     * Maps the scene to a click_module, picks the url and the size fields by ad kind, and adds
     * click counters and timing, then mraid, bid info and slot info before dispatch. The ad must
     * carry a non-null config, because getAdxType and mraid are read from it directly.
     */
    public static void reportClick(BaseAd2 ad, String sz,
                                   String clickArea, int scene, int clickSource,
                                   int linkType, long cost, int clickNumber, int pageClickNumber, View adView, String clickUrl) {

        // Click fields are gathered in a plain map and copied into the event in one putAll after
        // mraid has been put.
        Map<String, String> params = new HashMap<>();

        params.put("click_source", String.valueOf(clickSource));

        // The initial value is always replaced, because every switch branch assigns it, including
        // default.
        int click_module = 1;

        // Scenes 100 and 210 give module 1, 105 gives 2, 112 gives 3, 120 and 211 give 4, 131
        // gives 5 and 130 gives 6; any other scene, such as 999, falls to 7.
        switch (scene) {

            case 100:
            case 210:

                click_module = 1;

                break;

            case 105:

                click_module = 2;

                break;

            case 112:

                click_module = 3;

                break;

            case 120:
            case 211:

                click_module = 4;

                break;

            case 131:

                click_module = 5;

                break;

            case 130:

                click_module = 6;

                break;

            default:

                click_module = 7;

                break;

        }

        params.put("click_module", String.valueOf(click_module));

        params.put("click_area", clickArea);
        params.put("url_type", String.valueOf(linkType));

        AdConfig config = ad.getConfig();

        // A caller-supplied click URL wins. Only a null or empty one falls back to the config's
        // link, and when that link is also absent the url key is not added at all.
        if (TextUtils.isEmpty(clickUrl)) {

            if (config != null && config.getLink() != null) {

                params.put("url", config.getLink().url);

            }

        } else {

            params.put("url", clickUrl);

        }

        params.put("ad_size", sz);

        params.put("cost", String.valueOf(cost));
        params.put("click_num", String.valueOf(clickNumber));
        params.put("page_click_num", String.valueOf(pageClickNumber));

        // media_source depends on ad type 4 (see isVideoAd), which is a separate check from the
        // adx-type video test below.
        if (isVideoAd(config)) {

            params.put("media_source", config.mediaSource);

        }


        // The ad kind picks the extra fields: adx video gets cmp_type and page timing, HTML gets
        // the creative's declared size, and anything else gets the measured view size.
        if (AdTypes.isVideo(config.getAdxType())) {

            String cmpType = cmpTypes[config.hasCmpHighBit() ? 1 : 0][config.hasCmpLowBit() ? 1 : 0];

            params.put("cmp_type", cmpType);

            long st = config.pageStartTime;

            // A pageStartTime of zero or less means no start was recorded, so page_cost is left
            // out. Otherwise the difference is taken on SystemClock.elapsedRealtime, so the start
            // must come from the same clock; for example, a start of 10000 and a current value of
            // 12500 give 2500.
            if (st > 0) {

                long c = SystemClock.elapsedRealtime() - st;

                params.put("page_cost", String.valueOf(c)); // ms

            }

        } else if (AdTypes.isHtml(config)) {

            AdConfig.AdSize2 adSize2 = config.getCreativeSize();

            if (adSize2 !=null) {

                int w = adSize2.width;

                int h = adSize2.height;

                // The size string is width*height; for example, 320 and 50 give "320*50".
                String s = StringUtils.format("%1$d*%2$d", w, h);

                params.put("creative_size", s);

            }

        } else {

            // Measured view dimensions are used as they are, so a view that has not been laid out
            // yet reports "0*0".
            if (adView != null) {

                int w = adView.getWidth();
                int h = adView.getHeight();

                String s = StringUtils.format("%1$d*%2$d", w, h);

                params.put("creative_size", s);

            }

        }

        Event event = new Event("click");

        // mraid is added only when it is non-empty.
        if (!TextUtils.isEmpty(config.mraid)) {
            event.putString("mraid", config.mraid);
        }

        event.putAll(params);

        // Bid info is read from the config alone (slot is null), so placement, load type and
        // request id from the slot arrive through addAdInfo instead.
        addBidInfo(event, null, config);
        addAdInfo(event, ad);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * Reports a viewable impression with the visible portion and the ad size. creative_size comes
     * from the video metadata for adx video, the declared creative size for HTML, and the measured
     * view size otherwise. The ad must carry a non-null config.
     */
    public static void reportViewable(BaseAd2 ad, String ratio, String sz, long renderTime, long startTime, View adView) {

        Event event = new Event("viewable_imp");
        event.putString("portion", ratio);
        event.putString("ad_size", sz);

        AdConfig config = ad.getConfig();

        if (AdTypes.isVideo(config.getAdxType())) {

            AdConfig.AdVideoInfo video = config.videoInfo;

            if (video != null) {

                int w = video.width;
                int h = video.height;

                String s = StringUtils.format("%1$d*%2$d", w, h);

                event.putString("creative_size", s);

            }

        } else if (AdTypes.isHtml(config)) {

            AdConfig.AdSize2 adSize2 = config.getCreativeSize();

            if (adSize2 !=null) {

                int w = adSize2.width;

                int h = adSize2.height;

                String s = StringUtils.format("%1$d*%2$d", w, h);

                event.putString("creative_size", s);

            }

        } else {

            if (adView != null) {

                int w = adView.getWidth();
                int h = adView.getHeight();

                String s = StringUtils.format("%1$d*%2$d", w, h);

                event.putString("creative_size", s);

            }

        }

        if (!TextUtils.isEmpty(config.mraid)) {
            event.putString("mraid", config.mraid);
        }

        // cost is filled from the startTime argument and render_cost from renderTime, both as the
        // caller passes them, with no conversion.
        event.putString("cost", String.valueOf(startTime));
        event.putString("render_cost", String.valueOf(renderTime));

        // For adx video, media_type is put once unconditionally and again inside the asset-report
        // branch, next to an asset_status that is always the literal "unknown".
        if (AdTypes.isVideo(config.getAdxType())) {

            event.putString("media_type", config.getMediaType());

            event.putString("cmp_type", String.valueOf(cmpTypes[config.hasCmpHighBit() ? 1 : 0][config.hasCmpLowBit() ? 1 : 0]));


            if (config.isAssetReportEnabled()) {

                event.putString("asset_status", "unknown");

                event.putString("media_type", config.getMediaType());

            }

        }

        addBidInfo(event, null, config);

        addAdInfo(event, ad);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * Gathers the bid and slot fields that a dispatched event would carry, but with no event name
     * and no dispatch, and returns the event's parameter map to the caller. adInfo must be
     * non-null because its slot is read directly.
     */
    public static Map<String, String> buildParams(AdConfig config, BaseAd2 adInfo) {

        Event event = new Event();

        AdSlot slot = adInfo.slot;

        addBidInfo(event, slot, config);

        addAdInfo(event, adInfo);

        return event.params;

    }

    /**
     * Mediation data is copied only when the slot's "mediation" extra is a JSONObject; a null
     * slot, a missing extra or any other type adds nothing.
     */
    private static void addMediation(Event event, AdSlot slot) {
        if (slot != null) {
            Object obj = slot.getExtra("mediation");
            if (obj instanceof JSONObject) {
                event.putObject("mediation", obj);
            }
        }
    }

    /**
     * Merges two caller-provided maps into one click_tracker event, putting the native0 entries
     * after the http entries. No bid or slot fields are added.
     */
    public static void reportClickTracker(Map<String, String> http, Map<String, String> native0) {

        final Event event = new Event("click_tracker");
        event.putAll(http);
        event.putAll(native0);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * Ad type 4 counts as video here, and a null config yields false.
     */
    private static boolean isVideoAd(AdConfig config) {
        return (config != null && config.getAdType() == 4);
    }

    /**
     * Reports the result of an app-settings fetch. Codes 900 to 904 get a readable msg, and 900,
     * 901 and 904 also append the code and the given message; for example, 901 with "slow" gives
     * "request timeout:901:slow". Any other code leaves msg empty.
     */
    public static void reportAppSetting(int rslt, int code, String msg, boolean sn, int scene, int retry, String country) {

        StringBuilder sb = new StringBuilder();

        switch (code) {

            case 903:
                sb.append("config no code parameter");
                break;

            case 902:
                sb.append("config parse error");
                break;

            case 904:
                sb.append("unkonwn code:").append(code).append(":").append(msg);
                break;

            case 900:
                sb.append("request error:").append(code).append(":").append(msg);
                break;

            case 901:
                sb.append("request timeout:").append(code).append(":").append(msg);
                break;

            default:
                break;

        }

        final Event event = new Event("appsetting");

        event.putInt("rslt", rslt);
        event.putInt("code", code);
        event.putString("country", country);

        event.putString("msg", sb.toString());

        event.putInt("scene", scene);

        final String state;

        // state is "0" when sn is true and "1" otherwise.
        if (sn) {
            state = "0";
        } else {
            state = "1";
        }

        event.putString("state", state);
        event.putInt("retry", retry);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * Reports the load result of an HTML creative, with cost in milliseconds and an empty msg.
     * preload is added only for HTML configs: 1 when config.preloaded is true, otherwise 0.
     */
    public static void reportHtml(int state, AdConfig config, long cost, BaseAd2 adInfo) {

        final Event event = new Event("html");
        event.putInt("rslt", state);

        event.putString("cost", String.valueOf(cost)); // ms

        event.putString("msg", "");

        boolean preload = false;
        int pl = 0;

        if (AdTypes.isHtml(config)) {

            if (config.preloaded) {
                preload = true;
            }

            if (preload) {
                pl = 1;
            } else {
                pl = 0;
            }

            event.params.put("preload", String.valueOf(pl));

        }

        if (config != null && !TextUtils.isEmpty(config.mraid)) {
            event.putString("mraid", config.mraid);
        }

        AdSlot slot = null;

        // When an ad is given, config is replaced by the ad's own config, so the bid fields
        // describe that ad instance. The config argument then only supplies preload and mraid,
        // which were already put above.
        if (adInfo != null) {
            slot = adInfo.slot;
            config = adInfo.getConfig();
        }

        addBidInfo(event, slot, config);
        addAdInfo(event, adInfo);
        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * A load error is a request event with rslt 0 and no config, so only slot-based fields come
     * with the code and message.
     */
    public static void reportLoadError(int code, String msg, AdSlot slot) {
        reportRequest(0, code, msg, slot, null);
    }

    /**
     * Init is always reported as a success, with the given duration and an empty country.
     */
    public static void reportInit(long cost) {
        final Event event = new Event("init");
        event.putString("rslt", "success");
        event.putLong("duration", cost);
        event.putString("country", "");
        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);
    }

    /**
     * A fill success uses rslt 1, code 1 and an empty msg.
     */
    public static void reportFilled(BaseAd2 ad) {
        reportFilledResult(ad, 1, 1, "");
    }

    /**
     * Shared by fill success and failure. Load timing comes from the slot's LoadInfo and bid data
     * from the ad's config, which must be non-null; adx-video extras follow, then slot info. The
     * slot's pid, load type and request id are therefore put after the config-based ones. tm_scene
     * is always "unknown".
     */
    private static void reportFilledResult(BaseAd2 ad, int state, int code, String msg) {

        AdSlot slot = ad.slot;

        final Event event = new Event("filled");

        event.putInt("rslt", state);
        event.putInt("code", code);
        event.putString("msg", msg);

        if (slot != null) {
            addLoadCost(event, slot.loadInfo);
        }

        event.putString("tm_scene", "unknown");

        AdConfig config = ad.getConfig();
        addBidInfo(event, slot, config);

        addMediaSource(event, config);
        if (AdTypes.isVideo(config.getAdxType())) {

            event.putString("media_type", config.getMediaType());

            event.putString("cmp_type", String.valueOf(cmpTypes[config.hasCmpHighBit() ? 1 : 0][config.hasCmpLowBit() ? 1 : 0]));

            if (config.isAssetReportEnabled()) {

                AdConfig.initPartSupport();

                event.putString("part_support", "0");

                // asset_cache is 1 only when assetCacheMode is exactly 1; every other mode reports
                // 0.
                event.putInt("asset_cache", config.assetCacheMode == 1 ? 1 : 0);

                event.putString("asset_status", "unknown");

                event.putString("media_type", config.getMediaType());


            }

        }

        addSlotInfo(event, slot);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);
    }

    /**
     * A failure uses rslt 0 and passes on the caller's code and message.
     */
    public static void reportFilledError(BaseAd2 ad, int code, String msg) {
        reportFilledResult(ad, 0, code, msg);
    }

    /**
     * Shared by request success and load error. A null slot skips load timing and slot info, and a
     * null config leaves addBidInfo able to add only mediation.
     */
    private static void reportRequest(int state, int code, String msg, AdSlot slot, AdConfig config) {

        final Event event = new Event("request");

        event.putInt("rslt", state);

        event.putInt("code", code);

        event.putString("msg", msg);

        if (slot != null) {
            addLoadCost(event, slot.loadInfo);
        }

        addSlotInfo(event, slot);

        addBidInfo(event, slot, config);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * Builds the same creative_size, mraid, timing and video fields as reportViewable, and also
     * adds media_source for type-4 ads and slot info taken from the ad.
     */
    public static void reportImpression(BaseAd2 ad, String ratio, String sz, long renderTime, long startTime, View adView) {

        final Event event = new Event("impression");
        event.putString("portion", ratio);
        event.putString("ad_size", sz);

        AdConfig config = ad.getConfig();

        if (AdTypes.isVideo(config.getAdxType())) {

            AdConfig.AdVideoInfo video = config.videoInfo;

            if (video != null) {

                int w = video.width;
                int h = video.height;

                String s = StringUtils.format("%1$d*%2$d", w, h);

                event.putString("creative_size", s);

            }

        } else if (AdTypes.isHtml(config)) {

            AdConfig.AdSize2 adSize2 = config.getCreativeSize();

            if (adSize2 !=null) {

                int w = adSize2.width;

                int h = adSize2.height;

                String s = StringUtils.format("%1$d*%2$d", w, h);

                event.putString("creative_size", s);

            }

        } else {

            if (adView != null) {

                int w = adView.getWidth();
                int h = adView.getHeight();

                String s = StringUtils.format("%1$d*%2$d", w, h);

                event.putString("creative_size", s);

            }

        }

        if (!TextUtils.isEmpty(config.mraid)) {
            event.putString("mraid", config.mraid);
        }

        event.putString("cost", String.valueOf(startTime));
        event.putString("render_cost", String.valueOf(renderTime));

        if (AdTypes.isVideo(config.getAdxType())) {

            event.putString("media_type", config.getMediaType());

            event.putString("cmp_type", String.valueOf(cmpTypes[config.hasCmpHighBit() ? 1 : 0][config.hasCmpLowBit() ? 1 : 0]));

            if (config.isAssetReportEnabled()) {

                event.putString("asset_status", "unknown");

                event.putString("media_type", config.getMediaType());

            }

        }

        addBidInfo(event, null, config);

        addMediaSource(event, config);

        addAdInfo(event, ad);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * A request success uses rslt 1 and code 1, with the returned config attached.
     */
    public static void reportRequestSuccess(AdSlot slot, AdConfig config) {
        reportRequest(1, 1, "", slot, config);
    }

    /**
     * Scene 0 is passed here, so a successful show event carries no scene key.
     */
    public static void reportShow(AdConfig config) {
        reportShowResult(config, 1, 0, "", 0);
    }

    /**
     * Builds the show result. Adx video ads add the video url, a positive scene is added, and then
     * come mraid and the config's bid info. config must be non-null.
     */
    private static void reportShowResult(AdConfig config, int state, int code, String msg, int scene) {

        final Event event = new Event("show");
        event.putInt("rslt", state);
        event.putInt("code", code);
        event.putString("msg", msg);

        if (AdTypes.isVideo(config.getAdxType())) {
            event.putString("url", config.getVideoUrl());
        }

        if (scene > 0) {
            event.putInt("scene", scene);
        }

        if (!TextUtils.isEmpty(config.mraid)) {
            event.putString("mraid", config.mraid);
        }

        addBidInfo(event, null, config);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * Reports one VAST resolution step at the given wrapper layer. wrap_url always holds link,
     * while failed_url repeats link only when state is 0 and is "0" otherwise; for example, a
     * failed layer 2 at link L gives wrap_url L and failed_url L.
     */
    private static void reportVast(AdConfig config,
                                   int state, int code, String msg, int layer,
                                   String link, long cost, int loadType) {
        final Event event = new Event("vast");
        event.putInt("rslt", state);
        event.putInt("code", code);
        event.putString("msg", msg);
        event.putString("wrap_url", link);

        event.putString("cost", String.valueOf(cost));

        event.putString("layer", String.valueOf(layer));

        String url;

        if (state == 0) {

            url = link;

        } else {

            url = "0";

        }

        event.putString("failed_url", url);

        if (AdTypes.isVideo(config.getAdxType())) {
            event.putString("video_url", config.getVideoUrl());
        }

        event.putInt("load_type", loadType);

        addBidInfo(event, null, config);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * Reports a media file download with its size, its cost and whether it resumed from a
     * breakpoint ("1" or "0"). Bid info is added before the video extras.
     */
    private static void reportDownload(AdConfig config,
                                       int state, int code, String msg,
                                       String url, long cost, long fileSize, boolean breakPoint) {

        final Event event = new Event("download");

        event.putInt("rslt", state);
        event.putInt("code", code);
        event.putString("msg", msg);
        event.putString("breakpoint", breakPoint ? "1" : "0");
        event.putString("size", String.valueOf(fileSize));
        event.putString("cost", String.valueOf(cost));
        event.putString("video_url", url);

        addBidInfo(event, null, config);

        if (AdTypes.isVideo(config.getAdxType())) {

            event.putString("media_type", config.getMediaType());

            event.putString("cmp_type", String.valueOf(cmpTypes[config.hasCmpHighBit() ? 1 : 0][config.hasCmpLowBit() ? 1 : 0]));

            if (config.isAssetReportEnabled()) {

                event.putString("asset_status", "unknown");

                event.putString("media_type", config.getMediaType());


                // Three cases are checked in order. A breakpoint download gives 2 even when
                // assetCacheMode is 1; otherwise mode 1 gives 1, and anything else gives 0.
                int flag;

                if (breakPoint) {
                    flag = 2;
                } else if (config.assetCacheMode == 1) {
                    flag = 1;
                } else {
                    flag = 0;
                }

                event.putInt("asset_cache", flag);

            }

        }

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * A success passes rslt 1, code 1 and the resolved URL as the link, so failed_url becomes "0".
     */
    public static void reportVastSuccess(AdConfig config, int layer, long cost, int loadType, String determineUrl) {
        reportVast(config, 1, 1, "", layer, determineUrl, cost, loadType);
    }

    /**
     * Play paths 0 and 1 collapse to path 1, and every other value, such as 3, becomes path 2. For
     * adx video, the metadata duration goes in actual_duration and the config's duration in
     * video_duration.
     */
    public static void reportVideoPlay(AdConfig config, int state, String link, int playPath) {

        final Event event = new Event("video_play");

        int path = 2;

        if (playPath == 0 || playPath == 1) {
            path = 1;
        }

        event.putInt("play_path", path);
        event.putString("video_url", link);
        event.putString("asset_status", "unknown");
        event.putString("play_status", String.valueOf(state));

        event.putString("track_url", "unknown");

        if (AdTypes.isVideo(config.getAdxType())) {

            AdConfig.AdVideoInfo videoInfo = config.videoInfo;

            if (videoInfo != null) {
                event.putString("actual_duration", String.valueOf(videoInfo.duration));
            }

            event.putString("video_duration", String.valueOf(config.getVideoDuration()));

        }

        addBidInfo(event, null, config);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * A failure passes rslt 0, so the failing link is reported both as wrap_url and as failed_url.
     */
    public static void reportVastFailure(AdConfig config, int layer, String link, long cost, int code, String msg, int loadType) {
        reportVast(config, 0, code, msg, layer, link, cost, loadType);
    }

    /**
     * video_url and cost are fixed to "unknown", and the durations are filled as in
     * reportVideoPlay. Both config and ad must be non-null.
     */
    public static void reportRewardCallback(AdConfig config, BaseAd2 ad) {

        final Event event = new Event("reward_callback");

        event.putString("video_url", "unknown");

        if (AdTypes.isVideo(config.getAdxType())) {

            AdConfig.AdVideoInfo videoInfo = config.videoInfo;

            if (videoInfo != null) {
                event.putString("actual_duration", String.valueOf(videoInfo.duration));
            }

            event.putString("video_duration", String.valueOf(config.getVideoDuration()));

        }

        event.putString("cost", "unknown");

        addBidInfo(event, ad.slot, config);
        addAdInfo(event, ad);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * A null config drops the event. Otherwise scene is 2 for a full-screen request and 1 for any
     * other, so the scene is always positive and always reported.
     */
    public static void reportShowError(AdConfig config, AdError error, boolean requestFullScreen) {
        if (config == null) {
            return;
        }
        reportShowResult(config, 0, error.getCode(), error.getMessage(), (requestFullScreen ? 2 : 1));
    }

    /**
     * cost is the wall-clock milliseconds since landingInfo.startTime, so that start must come
     * from System.currentTimeMillis; for example, a start of 1000 and a current time of 1800 give
     * 800. scene and mraid come from the config argument, while bid info uses the ad's own slot
     * and config when an ad is given.
     */
    public static void reportClickThrough(AdConfig config, LandingInfo landingInfo, BaseAd2 adInfo) {

        final Event event = new Event("click_through");
        event.putString("rslt_type", landingInfo.resultType);
        event.putString("url", landingInfo.url);
        event.putString("source", landingInfo.source);
        event.putInt("url_type", landingInfo.urlType);
        event.putInt("rslt", landingInfo.success ? 1 : 0);

        event.putInt("scene", config.scene);

        final long cost = System.currentTimeMillis() - landingInfo.startTime;
        event.putLong("cost", cost);

        if (!TextUtils.isEmpty(config.mraid)) {
            event.putString("mraid", config.mraid);
        }

        if (adInfo != null) {

            AdSlot slot = adInfo.slot;

            AdConfig c = adInfo.getConfig();

            addBidInfo(event, slot, c);

        } else {

            addBidInfo(event, null, config);

        }

        addAdInfo(event, adInfo);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * A win puts price in second_price and fillerId in second_bidder, leaving both first-price
     * fields empty.
     */
    public static void reportWin(AdConfig config, Double price, String fillerId) {
        reportAuction("win", config, null, null, price, fillerId, null);
    }

    /**
     * A loss puts price in first_price, winBidder in first_bidder, and the given reason in
     * loss_reason.
     */
    public static void reportLoss(AdConfig config, Double price, String winBidder, String reason) {
        Map<String, String> params = new HashMap<>();
        reportAuction("loss", config, price, winBidder, null, null, reason);
    }

    public static void reportDownloadFailure(AdConfig config, String url, int code, String msg, long cost, long fileSize, boolean breakPoint) {
        reportDownload(config, 0, code, msg, url, cost, fileSize, breakPoint);
    }

    /**
     * A success uses rslt 1, code 1 and an empty msg.
     */
    public static void reportDownloadSuccess(AdConfig config, String url, long cost, long fileSize, boolean breakPoint) {
        reportDownload(config, 1, 1, "", url, cost, fileSize, breakPoint);
    }

    /**
     * Adds mediation, load type, placement id and the request id from the slot's LoadInfo. A null
     * slot adds nothing.
     */
    private static void addSlotInfo(Event event, AdSlot slot) {

        if (slot == null) {
            return;
        }

        addMediation(event, slot);

        event.putInt("load_type", slot.getLoadType());

        event.putString("pid", slot.placementId);

        LoadInfo mi = slot.loadInfo;

        if (mi != null) {
            event.putString("requestid", mi.requestId);
        }

    }

    /**
     * Adds the bid, campaign, creative, domain, pricing, floor and market fields from the config.
     * Mediation is added first and does not depend on the config, so a null config still yields
     * mediation when the slot has it. load_type needs a slot, and adx video also adds duration and
     * cmp_type.
     */
    private static void addBidInfo(Event event, AdSlot slot, AdConfig config) {

        addMediation(event, slot);

        if (config == null) {
            return;
        }

        event.putString("bidid", config.bidId);
        event.putString("cid", config.campaignId);
        event.putString("crid", config.getCreativeId());
        event.putString("adomain", config.adDomain);
        event.putString("pid", config.placementId);

        event.putInt("auc_mode", config.auctionMode);

        if (slot != null) {

            event.putInt("load_type", slot.getLoadType());

        }

        event.putString("country", config.country);

        event.putInt("ad_type", config.getAdType());

        event.putString("adx_type", config.getAdxType());

        event.putString("dsp", config.getDsp());

        event.putString("ext", config.ext);

        event.putString("bp", config.bidPrice);
        event.putString("ap", config.auctionPrice);

        event.putObject("floor", config.floor);

        LoadInfo mi = config.loadInfo;

        if (mi != null) {
            event.putString("requestid", mi.requestId);
        }

        if (AdTypes.isVideo(config.getAdxType())) {

            event.putString("duration", String.valueOf(config.getVideoDuration()));

            event.putString("cmp_type", String.valueOf(cmpTypes[config.hasCmpHighBit() ? 1 : 0][config.hasCmpLowBit() ? 1 : 0]));

        }

    }

    /**
     * load_cost is loadStartTime minus timestamp, never below 0. queue_cost needs positive
     * responseTime and requestTime, net_cost needs a positive loadStartTime, and each is dropped
     * when negative. filled_cost and cost are dropped unless they are positive. For example,
     * timestamp 1000, responseTime 1200, loadStartTime 1500 and completeTime 1900 give load_cost
     * 500, queue_cost 200, net_cost 300, filled_cost 400 and cost 900.
     */
    private static void addLoadCost(Event event, LoadInfo mi) {

        if (mi != null) {

            long loadCost = Math.max(0, mi.loadStartTime - mi.timestamp);

            event.putString("load_cost", String.valueOf(loadCost));

            if ((mi.responseTime > 0 ) && mi.requestTime > 0) {

                long queueCost = mi.responseTime - mi.timestamp;

                if (queueCost >= 0) {
                    event.putString("queue_cost", String.valueOf(queueCost));
                }

            }

            if (mi.loadStartTime > 0) {

                long netCost = mi.loadStartTime - mi.responseTime;

                if (netCost >= 0) {
                    event.putString("net_cost", String.valueOf(netCost));
                }

            }

            long filledCost = mi.completeTime - mi.loadStartTime;

            if (filledCost > 0) {
                event.putString("filled_cost", String.valueOf(filledCost));
            }

            long cost = mi.completeTime - mi.timestamp;

            if (cost > 0) {
                event.putString("cost", String.valueOf(cost));
            }

        }

    }

    /**
     * media_source is added only for ad type 4; any other type or a null config adds nothing.
     */
    private static void addMediaSource(Event event, AdConfig config) {

        if (isVideoAd(config)) {

            event.putString("media_source", config.mediaSource);

        }

    }

    /**
     * A null ad or a null slot adds nothing.
     */
    private static void addAdInfo(Event event, BaseAd2 ad) {

        if (ad != null) {

            AdSlot slot = ad.slot;

            if (slot != null) {
                addSlotInfo(event, slot);
            }

        }

    }

    /**
     * Reports the auction result named by response. A missing price or bidder becomes an empty
     * string rather than being left out, so every auction event carries all four first and second
     * fields.
     */
    private static void reportAuction(String response,
                                      AdConfig config,
                                      Double bidPrice, String bidId,
                                      Double marketPrice, String marketId,
                                      String reason) {

        Map<String, String> params = w_2.p("bid_rslt", response);

        if (bidPrice != null) {
            params.put("first_price", String.valueOf(bidPrice));
        } else {
            params.put("first_price", "");
        }

        if (bidId != null) {
            params.put("first_bidder", bidId);
        } else {
            params.put("first_bidder", "");
        }

        if (marketPrice != null) {
            params.put("second_price", String.valueOf(marketPrice));
        } else {
            params.put("second_price", "");
        }

        if (marketId != null) {
            params.put("second_bidder", marketId);
        } else {
            params.put("second_bidder", "");
        }

        params.put("loss_reason", reason);

        Event event = new Event("auction");

        event.putAll(params);

        addBidInfo(event, null, config);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

    /**
     * Works like reportClickTracker, except that the native0 entries are put before the http
     * entries.
     */
    public static void reportImpTracker(Map<String, String> native0, Map<String, String> http) {

        final Event event = new Event("imp_tracker");
        event.putAll(native0);
        event.putAll(http);

        final EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        eventDispatcher.dispatch(event);

    }

}
