package com.talmevex.adsdk.inner.config;

/**
 * Stand-in for the in-tree ad SDK's served ad (the ad server's answer for one slot; the rest of the SDK is not
 * served): its bid, creative and tracking settings, with the members the SDK's files read.
 */
public class AdConfig {
    public String id;
    public String bidId;
    public String campaignId;
    public String creativeId;
    public String adDomain;
    public String placementId;
    public int auctionMode;
    public int adType;
    public String adxType = "1";
    public int adFormat = 1;
    public int layoutType;
    public int bidType;
    public int source;
    public long loadedAt = android.os.SystemClock.elapsedRealtime();
    public long cacheDuration = 3600000L;
    public String languageCode;
    public String mraid;
    public String mediaType;
    public String mediaSource;
    public String videoUrl;
    public long videoDuration;
    public int cmpFlags;
    public boolean assetReportEnabled;
    public int assetCacheMode;
    public boolean preloaded;
    public int scene;
    public long pageStartTime;
    public final com.talmevex.adsdk.engine.load.LoadInfo loadInfo = new com.talmevex.adsdk.engine.load.LoadInfo();
    public AdVideoInfo videoInfo;
    public AdSize2 creativeSize;
    public ConfigItem link;
    public final ClickConfig clickConfig = new ClickConfig();
    public ConfigItem[] clickUrls;
    public ConfigItem[] showUrls;
    public ConfigItem[] viewableUrls;
    public ConfigItem[] loadUrls;
    public AdSlot[] slots;
    public final TrackingConfig trackingConfig = new TrackingConfig();
    public final AdDisplayConfig displayConfig = new AdDisplayConfig();
    public String bundleId;
    public String callToAction;
    public String sponsorName;
    public int countdownMode;
    public long stateChangedAt;
    public int displayStage;
    public boolean autoCloseDisabled;
    public Integer autoCloseOverride;
    public boolean autoCloseFired;
    public String dsp;
    public String ext;
    public double floor;
    public String bidPrice;
    public String auctionPrice;
    public String country;

    /** The plain placeholder ad served to a placement. */
    public static AdConfig placeholder(String placementId, String country) {
        AdConfig ad = new AdConfig();
        ad.id = java.util.UUID.randomUUID().toString();
        ad.placementId = placementId;
        ad.country = country;
        return ad;
    }

    public String getAdId() {
        return id;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdxType() {
        return adxType;
    }

    public int getAdFormat() {
        return adFormat;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getSource() {
        return source;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /** The consent platform flags: bit 2 and bit 1. */
    public boolean hasCmpHighBit() {
        return (cmpFlags & 2) != 0;
    }

    public boolean hasCmpLowBit() {
        return (cmpFlags & 1) != 0;
    }

    public boolean isAssetReportEnabled() {
        return assetReportEnabled;
    }

    /** Readies the report of partly cached assets (nothing to ready in this stand-in). */
    public static void initPartSupport() {
    }

    public ConfigItem getLink() {
        return link;
    }

    public AdSize2 getCreativeSize() {
        return creativeSize;
    }

    /** The creative: its markup or URL and size (the same as getCreativeSize). */
    public AdSize2 getCreative() {
        return creativeSize;
    }

    public ClickConfig getClickConfig() {
        return clickConfig;
    }

    public String getId() {
        return id;
    }

    public int getCountdownMode() {
        return countdownMode;
    }

    public ConfigItem[] getClickUrls() {
        return clickUrls;
    }

    public ConfigItem[] getShowUrls() {
        return showUrls;
    }

    public ConfigItem[] getViewableUrls() {
        return viewableUrls;
    }

    public ConfigItem[] getLoadUrls() {
        return loadUrls;
    }

    public AdSlot[] getSlots() {
        return slots;
    }

    public TrackingConfig getTrackingConfig() {
        return trackingConfig;
    }

    public String getDsp() {
        return dsp;
    }

    /** How often and how far apart a failed tracker is sent again. */
    public static class TrackingConfig {
        public int retryCount = 3;
        public long retryIntervalMs = 20000L;

        public boolean isDue(long lastTime, long now) {
            return now - lastTime >= retryIntervalMs;
        }
    }

    /** A placement's event tracker: its URL. */
    public static class Placement {
        public String url;
    }

    /** An event tracker slot: whether it is enabled (1), its event type and URL. */
    public static class AdSlot extends Placement {
        public int enabled;
        public int type;
    }

    /** A tracker or link URL. */
    public static class ConfigItem {
        public String url;

        public ConfigItem(String url) {
            this.url = url;
        }
    }

    /** A creative: its URL or markup and its size in pixels. */
    public static class AdSize2 {
        public String url;
        public int width;
        public int height;
    }

    /** How a native interstitial shows: click policy, image and video modes, clickable areas, end card close delay (seconds). */
    public static class AdDisplayConfig {
        public int clickPolicy = 1;
        public int imageMode = 1;
        public int videoMode = 1;
        public boolean mediaAreaClickable = true;
        public boolean otherAreaClickable;
        public int endCardCloseDelay;

        public int getClickPolicy() {
            return clickPolicy;
        }

        public int getImageMode() {
            return imageMode;
        }

        public int getVideoMode() {
            return videoMode;
        }

        public boolean isMediaAreaClickable() {
            return mediaAreaClickable;
        }

        public boolean isOtherAreaClickable() {
            return otherAreaClickable;
        }

        public int getEndCardCloseDelay() {
            return endCardCloseDelay;
        }
    }

    /** A click's tracker. */
    public static class ClickConfig {
        public String trackingUrl;
    }

    /** A video creative's size and duration. */
    public static class AdVideoInfo {
        public int width;
        public int height;
        public long duration;
    }
}
