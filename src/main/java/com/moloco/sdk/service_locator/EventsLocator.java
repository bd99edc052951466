/*
 * Holds three event lazies backed by ActionLambda cases 2 to 4, and assembles an EventsRecorder
 * from services cached across several locators.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.ConfigStoreImpl;
import com.moloco.sdk.internal.services.SessionProvider;
import com.moloco.sdk.internal.services.SystemInfoProvider;
import com.moloco.sdk.internal.services.events.EventQueue;
import com.moloco.sdk.internal.services.events.EventsRecorder;
import com.moloco.sdk.internal.services.proto.ProtoSerializer;
import com.moloco.sdk.internal.services.usertracker.UserTracker;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class EventsLocator {

    public static final Lazy eventsLazy;
    public static final Lazy userEventsLazy;
    public static final Lazy eventQueueLazy;

    /**
     * Builds a new recorder per call, but every argument comes from a lazy. Repeated calls
     * therefore share the same app info, config store, device info, system info, user tracker,
     * session provider, serializer and queue. The first call builds, in Java's left-to-right
     * argument order, any of those not yet read.
     */
    public static EventsRecorder createEventsRecorder() {
        return new EventsRecorder(ServicesLocator.getAppServices(), ((ConfigStoreImpl) HttpLocator.httpConfigLazy.getValue()), ServicesLocator.getDeviceInfo(), ((SystemInfoProvider) ServicesLocator.storageLazy.getValue()), ((UserTracker) userEventsLazy.getValue()), ((SessionProvider) AppLocator.userTrackerLazy.getValue()), ((ProtoSerializer) AppLocator.protoLazy.getValue()), ((EventQueue) eventQueueLazy.getValue()));
    }

    static {
        ActionLambda lambda = new ActionLambda(2);
        eventsLazy = LazyKt.lazy(lambda);
        ActionLambda lambda1 = new ActionLambda(3);
        userEventsLazy = LazyKt.lazy(lambda1);
        ActionLambda lambda2 = new ActionLambda(4);
        eventQueueLazy = LazyKt.lazy(lambda2);
    }
}
