/*
 * Holds a singleton INSTANCE and three init lazies from ServiceFactory cases 17 to 19. Reading
 * initCacheLazy first builds initStateLazy, because case 19 takes the cached InitStateManager.
 * initService is volatile, so a write to it is visible to other threads.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InitService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InitLocator {
    public static final InitLocator INSTANCE;
    public static volatile InitService initService;

    public static final Lazy initConfigLazy;
    public static final Lazy initStateLazy;
    public static final Lazy initCacheLazy;

    static {
        InitLocator instance = new InitLocator();
        INSTANCE = instance;
        ServiceFactory factory = new ServiceFactory(17);
        initConfigLazy = LazyKt.lazy(factory);
        ServiceFactory factory1 = new ServiceFactory(18);
        initStateLazy = LazyKt.lazy(factory1);
        ServiceFactory factory2 = new ServiceFactory(19);
        initCacheLazy = LazyKt.lazy(factory2);
    }
}
