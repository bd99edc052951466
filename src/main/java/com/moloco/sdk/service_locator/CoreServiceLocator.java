/*
 * Holds five core services as kotlin lazies backed by ServiceInitializer cases 23 to 27. They are
 * created in the static block but built only when first read. Two getters cast and return the
 * services and the error handler; the other three lazies have no getter here.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ServiceInitializer;
import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.services.AppServices;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class CoreServiceLocator {

    public static final Lazy settingsLazy;
    public static final Lazy clockLazy;
    public static final Lazy servicesLazy;
    public static final Lazy errorHandlerLazy;
    public static final Lazy extraLazy;

    public static AppServices getServices() {
        Object value = servicesLazy.getValue();
        return (AppServices) value;
    }

    /**
     * AdRendererLocator.createRenderer and ServiceFactory case 21 both call this, so every caller
     * receives the one cached ErrorHandler instance.
     */
    public static ErrorHandler getErrorHandler() {
        Object value = errorHandlerLazy.getValue();
        return (ErrorHandler) value;
    }

    static {
        ServiceInitializer settingsInitializer = new ServiceInitializer(23);
        settingsLazy = LazyKt.lazy(settingsInitializer);
        ServiceInitializer clockInitializer = new ServiceInitializer(24);
        clockLazy = LazyKt.lazy(clockInitializer);
        ServiceInitializer servicesInitializer = new ServiceInitializer(25);
        servicesLazy = LazyKt.lazy(servicesInitializer);
        ServiceInitializer errorHandlerInitializer = new ServiceInitializer(26);
        errorHandlerLazy = LazyKt.lazy(errorHandlerInitializer);
        ServiceInitializer extraInitializer = new ServiceInitializer(27);
        extraLazy = LazyKt.lazy(extraInitializer);
    }
}
