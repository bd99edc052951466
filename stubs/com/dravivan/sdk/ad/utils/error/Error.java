package com.dravivan.sdk.ad.utils.error;

/** Stand-in for the dravivan ad SDK's error (not in the tree): its code and the step it came from. */
public class Error {
    public final int code;
    public final int step;

    public Error(int code, int step) {
        this.code = code;
        this.step = step;
    }
}
