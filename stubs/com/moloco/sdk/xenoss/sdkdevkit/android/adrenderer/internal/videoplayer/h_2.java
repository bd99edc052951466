package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

/** Stand-in for the Moloco SDK's media player under its shrunk name (not served; no media is played): its media cache (e) and its current data source (s). */
public class h_2 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2 e;
    public e_2 s;
}
