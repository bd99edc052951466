package com.startapp.sdk.ads.nativead;

import com.startapp.sdk.adsbase.model.AdPreferences;

/** Stand-in for the Start.io SDK's native request settings (not served): what the request asks for, kept. */
public class NativeAdPreferences extends AdPreferences {
    public double minCpm;
    public String adTag, placementId, keywords;
    public boolean testMode, videoMuted, autoBitmapDownload;
    public Double latitude, longitude;
    public int adsNumber = 1, primaryImageSize, secondaryImageSize;

    public NativeAdPreferences setMinCpm(double value) { minCpm = value; return this; }
    public NativeAdPreferences setAdTag(String value) { adTag = value; return this; }
    public NativeAdPreferences setPlacementId(String value) { placementId = value; return this; }
    public NativeAdPreferences setTestMode(boolean value) { testMode = value; return this; }
    public NativeAdPreferences muteVideo() { videoMuted = true; return this; }
    public NativeAdPreferences setKeywords(String value) { keywords = value; return this; }
    public NativeAdPreferences setLatitude(double value) { latitude = value; return this; }
    public NativeAdPreferences setLongitude(double value) { longitude = value; return this; }
    public NativeAdPreferences setAdsNumber(int value) { adsNumber = value; return this; }
    public NativeAdPreferences setAutoBitmapDownload(boolean value) { autoBitmapDownload = value; return this; }
    public NativeAdPreferences setPrimaryImageSize(int value) { primaryImageSize = value; return this; }
    public NativeAdPreferences setSecondaryImageSize(int value) { secondaryImageSize = value; return this; }
}
