package com.talmevex.adsdk.base.common.ids;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the in-tree ad SDK's request ids (the rest of the SDK is not served): one more for each request. */
public final class RequestIdGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger();

    private RequestIdGenerator() {
    }

    public static int next() {
        return NEXT.incrementAndGet();
    }
}
