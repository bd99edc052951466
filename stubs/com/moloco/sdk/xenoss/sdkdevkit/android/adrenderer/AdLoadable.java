package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import kotlinx.coroutines.flow.StateFlow;

/** Stand-in for the Moloco SDK's loadable ad (not served): a load with a timeout and a listener, and whether it is loaded. */
public interface AdLoadable {
    void load(long timeoutMillis, AdCallback listener);

    StateFlow isLoaded();
}
