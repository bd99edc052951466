/*
 * Holds HTTP and transport services as lazies. ServiceFactory cases 27, 28 and 29 build the HTTP
 * client, a ConfigStoreImpl and a TransportService, and ActionLambda case 0 backs persistentLazy.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpLocator {

    public static final Lazy httpClientLazy;
    public static final Lazy httpConfigLazy;
    public static final Lazy httpRequestLazy;
    public static final Lazy persistentLazy;

    /**
     * The first call runs case 27, which reads the app and device info lazies to build the client
     * settings; later calls return the cached client.
     */
    public static bs.e_2 getHttpClient() {
        Object value = httpClientLazy.getValue();
        return (bs.e_2) value;
    }

    public static PersistentTransport getPersistentTransport() {
        Object value = persistentLazy.getValue();
        return (PersistentTransport) value;
    }

    static {
        ServiceFactory factory = new ServiceFactory(27);
        httpClientLazy = LazyKt.lazy(factory);
        ServiceFactory factory1 = new ServiceFactory(28);
        httpConfigLazy = LazyKt.lazy(factory1);
        ServiceFactory factory2 = new ServiceFactory(29);
        httpRequestLazy = LazyKt.lazy(factory2);
        ActionLambda lambda = new ActionLambda(0);
        persistentLazy = LazyKt.lazy(lambda);
    }
}
