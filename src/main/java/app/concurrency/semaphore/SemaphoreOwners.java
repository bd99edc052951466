/*
 * Holds the NO_OWNER marker and a factory returning a new MetricsMutex on each call.
 */
package app.concurrency.semaphore;

import markers.Marker;

public abstract class SemaphoreOwners {
    public static final Marker NO_OWNER = new Marker("NO_OWNER", 1);
    public static MetricsMutex createOwner() {
        return new MetricsMutex();
    }
}
