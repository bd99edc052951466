package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): the visibility tracker, f its tracked views, g its own listener. */
public class iy0 {
    public final Map<Object, cy0> f = new LinkedHashMap<>();
    public cy0.Listener g;
}
