/*
 * Wires the crash-reporting graph from eight lazies and one bare factory. The lazies are built by
 * ServiceInitializer case 29 and by ServiceFactory cases 1 and 3 to 8. They depend on each other
 * through ServiceFactory, so the first read of crashJobLazy builds the store, scheduler, sender,
 * metrics and ANR collector, each only once.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ServiceInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class CrashLocator {

    public static final Lazy crashStoreLazy;
    public static final Lazy crashHandlerLazy;
    /**
     * Not wrapped in a lazy, so each invoke reruns case 2 and re-reads the config. Holders get
     * current tunables, or CrashReportingTunables.DEFAULT when that read throws.
     */
    public static final ServiceFactory crashFactory;
    public static final Lazy crashDbLazy;
    public static final Lazy crashDeliveryLazy;
    public static final Lazy crashReporterLazy;
    public static final Lazy crashOutcomeLazy;
    public static final Lazy anrLazy;
    public static final Lazy crashJobLazy;

    static {
        ServiceInitializer initializer = new ServiceInitializer(29);
        crashStoreLazy = LazyKt.lazy(initializer);
        ServiceFactory factory = new ServiceFactory(1);
        crashHandlerLazy = LazyKt.lazy(factory);
        crashFactory = new ServiceFactory(2);
        ServiceFactory factory1 = new ServiceFactory(3);
        crashDbLazy = LazyKt.lazy(factory1);
        ServiceFactory factory2 = new ServiceFactory(4);
        crashDeliveryLazy = LazyKt.lazy(factory2);
        ServiceFactory factory3 = new ServiceFactory(5);
        crashReporterLazy = LazyKt.lazy(factory3);
        ServiceFactory factory4 = new ServiceFactory(6);
        crashOutcomeLazy = LazyKt.lazy(factory4);
        ServiceFactory factory5 = new ServiceFactory(7);
        anrLazy = LazyKt.lazy(factory5);
        ServiceFactory factory6 = new ServiceFactory(8);
        crashJobLazy = LazyKt.lazy(factory6);
    }
}
