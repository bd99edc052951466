package com.talmevex.adsdk.engine.request;

import org.json.JSONObject;

/** Stand-in for the in-tree ad SDK's answer check (the rest of the SDK is not served): an answer is acceptable when its JSON "code" is 1. */
public class RequestBase {
    private final int errorCode;

    public RequestBase(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            json = new JSONObject();
        }
        errorCode = json.optInt("code", -1);
    }

    public boolean isAcceptable() {
        return errorCode == 1;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
