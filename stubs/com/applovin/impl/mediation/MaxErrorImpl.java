package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

/** Stand-in for the AppLovin MAX SDK's error (an ad service, not rebuilt): a code and message, and the mediated network's. */
public class MaxErrorImpl implements MaxError {
    private final int code;
    private final String message;
    private final int mediatedNetworkErrorCode;
    private final String mediatedNetworkErrorMessage;
    private MaxAdWaterfallInfo waterfall;

    public MaxErrorImpl(int code, String message) {
        this(code, message, 0, "");
    }

    public MaxErrorImpl(int code, String message, int mediatedNetworkErrorCode, String mediatedNetworkErrorMessage) {
        this.code = code;
        this.message = message;
        this.mediatedNetworkErrorCode = mediatedNetworkErrorCode;
        this.mediatedNetworkErrorMessage = mediatedNetworkErrorMessage != null ? mediatedNetworkErrorMessage : "";
    }

    @Override public int getCode() { return code; }
    @Override public String getMessage() { return message; }
    public int getMediatedNetworkErrorCode() { return mediatedNetworkErrorCode; }
    @Override public String getMediatedNetworkErrorMessage() { return mediatedNetworkErrorMessage; }
    @Override public MaxAdWaterfallInfo getWaterfall() { return waterfall; }
    public void setWaterfall(MaxAdWaterfallInfo waterfall) { this.waterfall = waterfall; }

    @Override
    public String toString() {
        return "MaxError(code=" + code + ", message=" + message + ")";
    }
}
