package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

/** Stand-in for the ad SDK's media fetch result (the SDK is not served): a local file or an error. */
public abstract class MediaResult {
}
