package com.talmevex.adsdk.engine.request;

import java.util.Map;

/**
 * Stand-in for the in-tree ad SDK's request callback (the rest of the SDK is not served): a request's start, its
 * failure (request id or HTTP status, error code, message) and its success (the answer's fields and body). The
 * SDK's callers override the failure and success under either of their two names; each one hands on to the other.
 */
public abstract class RequestCallback {
    public void onRequestStart() {
    }

    public void onRequestError(int requestId, int errorCode, String message, Object extra) {
        onFailure(requestId, errorCode, message, extra);
    }

    public void onRequestSuccess(Map<String, Object> response, String body) {
        onSuccess();
    }

    public void onFailure(int code, int status, String message, Object data) {
    }

    public void onSuccess() {
    }
}
