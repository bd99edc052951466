package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

/** Stand-in for the Moloco SDK's video data source under its shrunk name (not served; no media is played): the url it reads and the media cache it reads through. */
public class e_2 extends ai.l_2 {
    public final String url;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2 cache;

    public e_2(String url, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2 cache) {
        this.url = url;
        this.cache = cache;
    }
}
