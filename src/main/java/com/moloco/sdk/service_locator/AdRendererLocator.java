/*
 * Holds a lazily built service host and makes a fresh ys0 renderer on each createRenderer call,
 * wired from the cached media renderer and error handler.
 */
package com.moloco.sdk.service_locator;

import com.google.android.gms.internal.ads.ys0;
import com.moloco.sdk.internal.ServiceInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AdRendererLocator {

    public static final Lazy serviceHost;

    public static ys0 createRenderer() {
        return new ys0(MediaLocator.getMediaRenderer(), CoreServiceLocator.getErrorHandler(), false, 20);
    }

    static {
        ServiceInitializer initializer = new ServiceInitializer(22);
        serviceHost = LazyKt.lazy(initializer);
    }
}
