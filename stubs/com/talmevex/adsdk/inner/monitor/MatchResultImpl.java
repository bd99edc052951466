package com.talmevex.adsdk.inner.monitor;

/** Stand-in for the in-tree ad SDK's page readiness result (the rest of the SDK is not served): whether the creative's page finished loading. */
public final class MatchResultImpl {
    public volatile boolean ready;
}
