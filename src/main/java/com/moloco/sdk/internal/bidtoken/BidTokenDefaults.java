package com.moloco.sdk.internal.bidtoken;

import du.p0_2;

import ku.d_2;
import ku.e_2;

public abstract class BidTokenDefaults {

    public static final d_2 defaultSettings;

    static {
        e_2 defaultDispatcher = p0_2.a;
        // Set once when the class loads, so every reader sees the same d_2.f.
        defaultSettings = d_2.f;
    }
}
