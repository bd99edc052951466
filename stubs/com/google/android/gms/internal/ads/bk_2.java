package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's network kinds (a shrunk name no jar has). */
public enum bk_2 {
    UNSPECIFIED, CONNECTED, DISCONNECTED
}
