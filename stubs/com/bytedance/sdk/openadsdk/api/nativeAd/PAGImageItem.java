package com.bytedance.sdk.openadsdk.api.nativeAd;

/** Stand-in for the Pangle SDK's native image (not served): its address. */
public class PAGImageItem {
    public final String imageUrl;

    public PAGImageItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
