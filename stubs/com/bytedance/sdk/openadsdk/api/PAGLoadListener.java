package com.bytedance.sdk.openadsdk.api;

/** Stand-in for the Pangle SDK's load callbacks (not served): an ad loaded, or a failure's code and message. */
public interface PAGLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(int code, String message);
}
