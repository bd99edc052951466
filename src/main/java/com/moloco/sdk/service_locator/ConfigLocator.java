/*
 * Exposes one config store through a lazy: the first getConfig runs the ServiceInitializer, and
 * later calls return that same cached object cast to ConfigStore.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ServiceInitializer;
import com.moloco.sdk.internal.services.config.ConfigStore;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ConfigLocator {

    public static final Lazy configLazy;

    public static ConfigStore getConfig() {
        Object value = configLazy.getValue();
        return (ConfigStore) value;
    }

    static {
        ServiceInitializer initializer = new ServiceInitializer(28);
        configLazy = LazyKt.lazy(initializer);
    }
}
