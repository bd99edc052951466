package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's error (not served): a code and a message. */
public class UnityAdsError {
    public final int code;
    public final String message;

    public UnityAdsError(int code, String message) {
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
