package com.talmevex.adsdk.base.config;

/** Stand-in for the in-tree ad SDK's timeout settings (the rest of the SDK is not served): the network and ad timeouts in milliseconds, as the global config sets them. */
public final class CompactHashMap {
    public long netTimeout = 30000;
    public long adTimeout;

    public static final class InstanceHolder {
        private static final CompactHashMap INSTANCE = new CompactHashMap();

        public static CompactHashMap get() {
            return INSTANCE;
        }
    }
}
