package com.bytedance.sdk.openadsdk.api.init;

/** Stand-in for the Pangle SDK's bidding error (not served): a code and a message. */
public final class PAGBidError {
    private final int code;
    private final String message;

    public PAGBidError(int code, String message) {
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
