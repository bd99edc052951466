package com.applovin.impl.sdk.network;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type its callers name. */
public class d_2 {
}
