package com.velvovik.adapters.applovin.core;

import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;

/**
 * Stand-in for the in-tree mediation SDK's AppLovin native bridge under a shrunk name (not rebuilt; the bridge
 * itself, NativeBridgeAdapter, is not built yet): the MAX listener a loaded native ad is handed to.
 */
public class g_2 {
    public MaxNativeAdAdapterListener g;
}
