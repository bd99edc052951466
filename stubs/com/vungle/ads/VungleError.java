package com.vungle.ads;

/** Stand-in for the Vungle SDK's error (not served): a code and a message. */
public class VungleError extends Exception {
    public final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
