package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

/** Stand-in for the Pangle SDK's native ad assets (not served): what the ad was handed. */
public class PAGNativeAdData {
    public enum PAGNativeMediaType { PAGNativeMediaTypeImage, PAGNativeMediaTypeVideo }

    /**
     * Nothing fills these fields, unlike Pangle's loaded ad. Each getter gives null until a caller
     * assigns its field.
     */
    public String title;
    public String description;
    public String buttonText;
    public PAGImageItem icon;
    public PAGNativeMediaType mediaType = PAGNativeMediaType.PAGNativeMediaTypeImage;
    public View mediaView;
    public View adLogoView;

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getButtonText() { return buttonText; }
    public PAGImageItem getIcon() { return icon; }
    public PAGNativeMediaType getMediaType() { return mediaType; }
    public View getMediaView() { return mediaView; }
    public View getAdLogoView() { return adLogoView; }
}
