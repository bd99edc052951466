package com.talmevex.adsdk.base.image;

/** Stand-in for the in-tree ad SDK's image request (the rest of the SDK is not served): the image's URL. */
public final class ImageRequest {
    public final String url;

    public ImageRequest(String url) {
        this.url = url;
    }
}
