package services;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in (Play services internals under a name no jar has): whether the services' availability was checked. */
public final class AvailabilityState {
    public static final AtomicBoolean availabilityFlag = new AtomicBoolean();

    private AvailabilityState() {}
}
