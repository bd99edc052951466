package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ServiceInitializer;

import ct.n_2;

public abstract class CrashLocator {

    public static final n_2 crashStoreLazy;
    public static final n_2 crashHandlerLazy;
    /**
     * Kept as a bare factory rather than wrapped in a holder, so every call runs case 2 and reads
     * the config again.
     */
    public static final ServiceFactory crashFactory;
    public static final n_2 crashDbLazy;
    public static final n_2 crashDeliveryLazy;
    public static final n_2 crashReporterLazy;
    public static final n_2 crashOutcomeLazy;
    public static final n_2 anrLazy;
    public static final n_2 crashJobLazy;

    static {
        // crashStoreLazy uses ServiceInitializer(29), unlike the other fields here, which wrap
        // ServiceFactory ids 1 and 3 to 8.
        ServiceInitializer initializer = new ServiceInitializer(29);
        crashStoreLazy = new n_2(initializer);
        ServiceFactory factory = new ServiceFactory(1);
        crashHandlerLazy = new n_2(factory);
        crashFactory = new ServiceFactory(2);
        ServiceFactory factory1 = new ServiceFactory(3);
        crashDbLazy = new n_2(factory1);
        ServiceFactory factory2 = new ServiceFactory(4);
        crashDeliveryLazy = new n_2(factory2);
        ServiceFactory factory3 = new ServiceFactory(5);
        crashReporterLazy = new n_2(factory3);
        ServiceFactory factory4 = new ServiceFactory(6);
        crashOutcomeLazy = new n_2(factory4);
        ServiceFactory factory5 = new ServiceFactory(7);
        anrLazy = new n_2(factory5);
        ServiceFactory factory6 = new ServiceFactory(8);
        crashJobLazy = new n_2(factory6);
    }
}
