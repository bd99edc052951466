package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ServiceInitializer;
import com.moloco.sdk.internal.services.config.ConfigStore;

import ct.n_2;

public abstract class ConfigLocator {

    public static final n_2 configLazy;

    /**
     * Built from ServiceInitializer(28). This is a separate holder from
     * HttpLocator.httpConfigLazy, which wraps ServiceFactory(28).
     */
    public static ConfigStore getConfig() {
        Object value = configLazy.getValue();
        return (ConfigStore) value;
    }

    static {
        ServiceInitializer initializer = new ServiceInitializer(28);
        configLazy = new n_2(initializer);
    }
}
