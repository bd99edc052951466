package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InitService;

import ct.n_2;

public final class InitLocator {
    public static final InitLocator INSTANCE;
    /**
     * Declared volatile, so a value written on one thread is seen by reads on other threads
     * without locking.
     */
    public static volatile InitService initService;

    public static final n_2 initConfigLazy;
    public static final n_2 initStateLazy;
    public static final n_2 initCacheLazy;

    static {
        InitLocator instance = new InitLocator();
        INSTANCE = instance;
        // Ids 17 to 19. Case 19 reads initStateLazy, so building the cache manager builds the
        // state manager first.
        ServiceFactory factory = new ServiceFactory(17);
        initConfigLazy = new n_2(factory);
        ServiceFactory factory1 = new ServiceFactory(18);
        initStateLazy = new n_2(factory1);
        ServiceFactory factory2 = new ServiceFactory(19);
        initCacheLazy = new n_2(factory2);
    }
}
