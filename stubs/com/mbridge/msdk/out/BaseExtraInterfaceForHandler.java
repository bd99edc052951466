package com.mbridge.msdk.out;

import org.json.JSONObject;

/**
 * Stand-in for the Mintegral SDK's handler extras interface (the SDK is not served, and its ads are not rebuilt): a
 * load handler that takes extra settings as JSON.
 */
public interface BaseExtraInterfaceForHandler {
    void setExtraInfo(JSONObject extraInfo);
}
