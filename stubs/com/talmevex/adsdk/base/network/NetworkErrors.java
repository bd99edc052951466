package com.talmevex.adsdk.base.network;

/** Stand-in for the in-tree ad SDK's network error codes (the rest of the SDK is not served): no connection, an HTTP failure and an unreadable answer; the first two are network errors. */
public final class NetworkErrors {
    public static final int NO_CONNECTION = 600;
    public static final int HTTP_ERROR = 601;
    public static final int PARSE_ERROR = 602;

    private NetworkErrors() {
    }

    public static boolean isNetworkError(int code) {
        return code == NO_CONNECTION || code == HTTP_ERROR;
    }
}
