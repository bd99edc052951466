package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

import flow.ReadableState;

/** Stand-in for an ad SDK's countdown interface under its shrunk name (not served): starts (c) and reads (l) a countdown. */
public interface g_2 {
    void c();

    ReadableState l();
}
