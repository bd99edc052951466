package com.dravivan.sdk.ad.utils.error;

/** Stand-in for the dravivan ad SDK's error factory (not in the tree). */
public final class ErrorBuilder {
    private ErrorBuilder() {
    }

    public static Error build(int code, int step) {
        return new Error(code, step);
    }
}
