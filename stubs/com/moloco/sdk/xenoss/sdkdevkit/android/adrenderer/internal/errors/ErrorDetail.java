package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

/** Stand-in for the ad SDK's error detail that a native ad parse failure carries (the SDK is not served). */
public class ErrorDetail {
}
