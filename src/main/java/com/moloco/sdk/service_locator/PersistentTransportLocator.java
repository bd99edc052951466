/*
 * Keeps one lazy, transportLazy, which ActionLambda case 1 fills on first read and then caches.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PersistentTransportLocator {

    public static final Lazy transportLazy;

    static {
        ActionLambda lambda = new ActionLambda(1);
        transportLazy = LazyKt.lazy(lambda);
    }
}
