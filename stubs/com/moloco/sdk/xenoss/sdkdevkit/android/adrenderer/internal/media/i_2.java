package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Moloco SDK's media cache under its shrunk name (not served): the type its video data sources are
 * handed; the downloaded media by url (b), and the pending downloads (f) and their listeners (g) by url.
 */
public class i_2 {
    public final Map<String, byte[]> b = new ConcurrentHashMap<>();
    public final Map<String, Object> f = new ConcurrentHashMap<>();
    public final Map<String, Object> g = new ConcurrentHashMap<>();
}
