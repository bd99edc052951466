/*
 * Holds seven device and app service providers as lazies, filled by ServiceFactory cases 10 to 16.
 * Each case passes a Context from vd.a_2.d to its provider. Nothing is built at class load; the
 * first getValue runs the case and caches its result.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.AppInfoProvider;
import com.moloco.sdk.internal.services.DeviceInfoProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ServicesLocator {

    public static final Lazy appServicesLazy;
    public static final Lazy deviceInfoLazy;
    public static final Lazy networkInfoLazy;
    /**
     * Filled by case 13 with a SystemInfoProvider, which EventsLocator and ServiceFactory case 8
     * read.
     */
    public static final Lazy storageLazy;
    /**
     * Filled by case 14 with a PermissionsProvider. Cases 5 and 21 cast this value to
     * NetworkChecker, so the provider must remain assignable to that type.
     */
    public static final Lazy permissionsLazy;
    public static final Lazy vibrationLazy;
    public static final Lazy connectivityLazy;

    public static AppInfoProvider getAppServices() {
        Object value = appServicesLazy.getValue();
        return (AppInfoProvider) value;
    }

    public static DeviceInfoProvider getDeviceInfo() {
        Object value = deviceInfoLazy.getValue();
        return (DeviceInfoProvider) value;
    }

    static {
        ServiceFactory factory = new ServiceFactory(10);
        appServicesLazy = LazyKt.lazy(factory);
        ServiceFactory factory1 = new ServiceFactory(11);
        deviceInfoLazy = LazyKt.lazy(factory1);
        ServiceFactory factory2 = new ServiceFactory(12);
        networkInfoLazy = LazyKt.lazy(factory2);
        ServiceFactory factory3 = new ServiceFactory(13);
        storageLazy = LazyKt.lazy(factory3);
        ServiceFactory factory4 = new ServiceFactory(14);
        permissionsLazy = LazyKt.lazy(factory4);
        ServiceFactory factory5 = new ServiceFactory(15);
        vibrationLazy = LazyKt.lazy(factory5);
        ServiceFactory factory6 = new ServiceFactory(16);
        connectivityLazy = LazyKt.lazy(factory6);
    }
}
