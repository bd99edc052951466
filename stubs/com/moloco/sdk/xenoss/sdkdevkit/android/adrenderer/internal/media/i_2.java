package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

/** Stand-in for the Moloco SDK's media cache under its shrunk name (not served): only the type its video data sources are handed. */
public class i_2 {
}
