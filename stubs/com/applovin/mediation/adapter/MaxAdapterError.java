package com.applovin.mediation.adapter;

/** Stand-in for the AppLovin mediation SDK's adapter error (an ad service, not rebuilt): the error the adapters report. */
public class MaxAdapterError {
    public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(-1, "Internal error");

    private final int code;
    private final String message;

    public MaxAdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
