package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's ad error (the rest of the SDK is not served): a code and its message; code 204 is no fill. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static boolean isNoAdFillError(int code) {
        return code == 204;
    }

    public static String getMessage(int code) {
        switch (code) {
            case 204:
                return "no fill";
            case 704:
                return "empty slot id";
            default:
                return "error " + code;
        }
    }
}
