package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ServiceInitializer;
import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.services.AppServices;

import ct.n_2;

public abstract class CoreServiceLocator {

    public static final n_2 settingsLazy;
    public static final n_2 clockLazy;
    public static final n_2 servicesLazy;
    public static final n_2 errorHandlerLazy;
    public static final n_2 extraLazy;

    /**
     * Casts the value from servicesLazy, so a ClassCastException follows if its initializer builds
     * anything other than AppServices.
     */
    public static AppServices getServices() {
        Object value = servicesLazy.getValue();
        return (AppServices) value;
    }

    /**
     * Uses the same cast rule for ErrorHandler. Case 21 of ServiceFactory and
     * AdRendererLocator.createRenderer both call this.
     */
    public static ErrorHandler getErrorHandler() {
        Object value = errorHandlerLazy.getValue();
        return (ErrorHandler) value;
    }

    static {
        ServiceInitializer settingsInitializer = new ServiceInitializer(23);
        settingsLazy = new n_2(settingsInitializer);
        ServiceInitializer clockInitializer = new ServiceInitializer(24);
        clockLazy = new n_2(clockInitializer);
        ServiceInitializer servicesInitializer = new ServiceInitializer(25);
        servicesLazy = new n_2(servicesInitializer);
        ServiceInitializer errorHandlerInitializer = new ServiceInitializer(26);
        errorHandlerLazy = new n_2(errorHandlerInitializer);
        ServiceInitializer extraInitializer = new ServiceInitializer(27);
        extraLazy = new n_2(extraInitializer);
    }
}
