package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.AppInfoProvider;
import com.moloco.sdk.internal.services.DeviceInfoProvider;

import ct.n_2;

public abstract class ServicesLocator {

    public static final n_2 appServicesLazy;
    public static final n_2 deviceInfoLazy;
    public static final n_2 networkInfoLazy;
    /**
     * Holds case 13, which builds a SystemInfoProvider, whatever the field name suggests.
     */
    public static final n_2 storageLazy;
    /**
     * Holds case 14, a PermissionsProvider, and cases 5 and 21 cast its value to NetworkChecker.
     */
    public static final n_2 permissionsLazy;
    public static final n_2 vibrationLazy;
    public static final n_2 connectivityLazy;

    /**
     * Case 10. Cases 8, 9, 18 and 27 and EventsLocator all reach it.
     */
    public static AppInfoProvider getAppServices() {
        Object value = appServicesLazy.getValue();
        return (AppInfoProvider) value;
    }

    public static DeviceInfoProvider getDeviceInfo() {
        Object value = deviceInfoLazy.getValue();
        return (DeviceInfoProvider) value;
    }

    static {
        // Ids 10 to 16 are assigned in field order. Each field's cast at its call sites must match
        // the type its case builds.
        ServiceFactory factory = new ServiceFactory(10);
        appServicesLazy = new n_2(factory);
        ServiceFactory factory1 = new ServiceFactory(11);
        deviceInfoLazy = new n_2(factory1);
        ServiceFactory factory2 = new ServiceFactory(12);
        networkInfoLazy = new n_2(factory2);
        ServiceFactory factory3 = new ServiceFactory(13);
        storageLazy = new n_2(factory3);
        ServiceFactory factory4 = new ServiceFactory(14);
        permissionsLazy = new n_2(factory4);
        ServiceFactory factory5 = new ServiceFactory(15);
        vibrationLazy = new n_2(factory5);
        ServiceFactory factory6 = new ServiceFactory(16);
        connectivityLazy = new n_2(factory6);
    }
}
