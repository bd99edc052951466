package com.talmevex.adsdk.engine.core;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the in-tree ad SDK's numbered load (the rest of the SDK is not served): its request id, and the load its subclass runs. */
public abstract class EngineTask {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final int requestId = NEXT_ID.getAndIncrement();

    public final int getRequestId() {
        return requestId;
    }

    public abstract void load();
}
