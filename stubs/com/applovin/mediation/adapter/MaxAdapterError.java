package com.applovin.mediation.adapter;

import com.applovin.impl.mediation.MaxErrorImpl;

/** Stand-in for the AppLovin mediation SDK's adapter error (an ad service, not rebuilt): the errors the adapters report, with a third party's code and message. */
public class MaxAdapterError extends MaxErrorImpl {
    public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(-1, "Internal error");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No fill");
    public static final MaxAdapterError TIMEOUT = new MaxAdapterError(-1001, "Timeout");
    public static final MaxAdapterError NO_CONNECTION = new MaxAdapterError(-1009, "No connection");
    public static final MaxAdapterError INVALID_CONFIGURATION = new MaxAdapterError(-5603, "Invalid configuration");
    public static final MaxAdapterError AD_EXPIRED = new MaxAdapterError(-24, "Ad expired");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(-23, "Ad display failed");

    public MaxAdapterError(int code, String message) {
        super(code, message);
    }

    public MaxAdapterError(int code, String message, int thirdPartyCode, String thirdPartyMessage) {
        super(code, message, thirdPartyCode, thirdPartyMessage);
    }

    /** The error of a kind, with a third party's code and message. */
    public MaxAdapterError(MaxAdapterError kind, int thirdPartyCode, String thirdPartyMessage) {
        this(kind.getCode(), kind.getMessage(), thirdPartyCode, thirdPartyMessage);
    }
}
