package com.talmevex.adsdk.engine.core;

/** Stand-in for the in-tree ad SDK's load result callback (the rest of the SDK is not served): a request's loaded slot and served ad, or its failure. */
public interface EngineCallback {
    void onLoadSuccess(int requestId, Object data, Object extra);

    void onLoadError(int requestId, int errorCode, String errorMessage, Object extra);
}
