package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a native ad's configuration: d and b whether the attribution goes into a host container. */
public class me0 {
    public boolean hostAttribution;

    public boolean d() { return hostAttribution; }

    public boolean b() { return hostAttribution; }
}
