package com.talmevex.adsdk.base.network;

import com.talmevex.adsdk.base.network.connection.InnerAdapter;

/** Stand-in for the in-tree ad SDK's holder of the process's request decorator (the rest of the SDK is not served). */
public final class AdapterHolder {
    public static InnerAdapter adapter;

    private AdapterHolder() {
    }
}
