package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

/** Stand-in for the ad SDK's unexpected media failure (the SDK is not served). */
public class MediaException extends Exception {
    public MediaException(String message) {
        super(message);
    }
}
