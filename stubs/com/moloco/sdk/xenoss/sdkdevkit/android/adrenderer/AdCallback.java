package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/** Stand-in for the Moloco SDK's load listener (not served): the type a load is handed. */
public interface AdCallback {
}
