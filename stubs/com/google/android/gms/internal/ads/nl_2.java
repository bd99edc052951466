package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's three-state flag (a shrunk name no jar has). */
public enum nl_2 {
    ENUM_FALSE, ENUM_TRUE, ENUM_UNKNOWN
}
